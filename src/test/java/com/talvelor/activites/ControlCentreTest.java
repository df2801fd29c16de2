/*
 * Exercises the lock screen's control centre through LockScreenTestBase: each test starts the
 * activity, then taps or drags views in the overlay and checks the system state that changed, read
 * back through Robolectric's shadows of the Wi-Fi, Bluetooth, settings, notification, audio and
 * media session services. Several tests prepare that state before start(), so the activity comes
 * up already seeing it. Started intents are taken from the activity's queue one at a time, so each
 * nextStartedAction call checks the intent started by the most recent tap. A nested shadow stands
 * in for a media app and records the keys sent to it.
 */
package com.talvelor.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talvelor.R;
import com.talvelor.utils.BlurBuilder;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ControlCentreTest extends LockScreenTestBase {

    /**
     * Drags from 20 px above the bottom of topView straight up by 200 px, the gesture that pulls
     * the control centre up.
     */
    void openControlCentre() {
        View topView = find(R.id.topView);
        drag(topView, topView.getWidth() / 2f, topView.getHeight() - 20, topView.getWidth() / 2f, topView.getHeight() - 220);
    }

    /**
     * Pops the oldest queued activity start and returns its action; a tap that started nothing
     * makes this throw on the null result.
     */
    String nextStartedAction() {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void dragUpOpensControlCentreOverBlurAndDragDownClosesIt() {
        start();
        openControlCentre();
        assertEquals(View.VISIBLE, find(R.id.content).getVisibility());
        // The 9-pixel-wide default wallpaper is blurred at scale 0.4 behind the control centre:
        // round(9 × 0.4) = round(3.6) = 4, so a width of 4 shows the blurred copy is up.
        assertEquals(4, shownBitmap(R.id.main_bg).getWidth());
        // Dragging the panel 250 px down closes it, and a width of 9 again shows the unblurred
        // wallpaper is back.
        drag(find(R.id.content), 250, 50, 250, 300);
        assertEquals(View.GONE, find(R.id.content).getVisibility());
        assertEquals(9, shownBitmap(R.id.main_bg).getWidth());
    }

    @Test
    public void blurSpreadsEachPixelOverItsNeighbours() {
        // A 100×100 black image with a 10×10 white square covering 45 to 54 in both directions.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        for (int x = 45; x < 55; x++) {
            for (int y = 45; y < 55; y++) {
                image.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = BlurBuilder.blur(context, image);
        // BlurBuilder scales by 0.4 before blurring: round(100 × 0.4) = 40, and the square lands
        // around pixels 18 to 22 of the copy.
        assertEquals(40, blurred.getWidth());
        // Column 27 on row 20 lies within the blur radius of 8 of the square's columns, so some
        // white is averaged into it.
        assertNotEquals(Color.BLACK, blurred.getPixel(27, 20));
        // Every pixel within 8 of the corner is black, so averaging leaves it exactly black.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
    }

    @Test
    public void wifiAndBluetoothTurnOffAndOn() {
        start();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The starting states are read rather than assumed, so the test holds whether each radio
        // began on or off.
        boolean wifiWasOn = wifi.isWifiEnabled();
        boolean bluetoothWasOn = bluetooth.isEnabled();
        find(R.id.wifi_iv).performClick();
        find(R.id.bluetooth_im).performClick();
        // One tap flips each radio; the second pair of taps must restore the starting states.
        assertEquals(!wifiWasOn, wifi.isWifiEnabled());
        assertEquals(!bluetoothWasOn, bluetooth.isEnabled());
        find(R.id.wifi_iv).performClick();
        find(R.id.bluetooth_im).performClick();
        assertEquals(wifiWasOn, wifi.isWifiEnabled());
        assertEquals(bluetoothWasOn, bluetooth.isEnabled());
    }

    @Test
    public void withoutBluetoothHardwareTheLockScreenStartsAndItsToggleDoesNothing() {
        // Set before start() so the activity comes up on a phone that reports no Bluetooth.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        start();
        assertEquals(R.drawable.bluetooth_off, shownResource(R.id.bluetooth_im));
        find(R.id.bluetooth_im).performClick();
        // The tap on the Bluetooth toggle must leave the lock screen up.
        assertTrue(locked());
    }

    @Test
    public void airplaneUnlocksAndOpensWirelessSettings() {
        start();
        find(R.id.airplane_iv).performClick();
        // Without a passcode the airplane toggle unlocks as well as opening the wireless settings
        // screen.
        assertFalse(locked());
        assertEquals("android.settings.WIRELESS_SETTINGS", nextStartedAction());
    }

    @Test
    public void settingsTogglesShowThePadWhenAPasscodeIsSet() {
        setPasscode("1234");
        start();
        find(R.id.airplane_iv).performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", nextStartedAction());
        // Mobile data opens the same wireless settings screen as airplane mode.
        find(R.id.data_iv).performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", nextStartedAction());
        find(R.id.location_iv).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStartedAction());
        // With a passcode set, each toggle still starts its settings screen, but the screen stays
        // locked and the passcode pad (downView) is shown.
        assertTrue(locked());
        assertEquals(View.VISIBLE, find(R.id.downView).getVisibility());
    }

    @Test
    public void torchLightsThroughTheCameraAndGoesOut() {
        start();
        find(R.id.flash_iv).performClick();
        // activity.cam holds the open camera while the torch is lit, with its flash mode set to
        // "torch".
        assertEquals("torch", activity.cam.getParameters().getFlashMode());
        assertEquals(R.drawable.torch_on, shownResource(R.id.flash_iv));
        find(R.id.flash_iv).performClick();
        // The second tap releases the camera and drops the reference, so cam is null once the
        // torch is out.
        assertEquals(null, activity.cam);
        assertEquals(R.drawable.torch_off, shownResource(R.id.flash_iv));
    }

    /**
     * Registers a fake app's activity with the shadow package manager under two filters, the given
     * action and category plus MAIN/LAUNCHER, so a lookup by either finds the package.
     */
    void install(String pkg, String action, String category) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packageManager.addIntentFilterForActivity(main, filter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void cameraAndCalculatorOpenTheirApps() {
        // The camera is found through the still-image camera action, the calculator through the
        // calculator app category.
        install("com.example.camera", MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Intent.CATEGORY_DEFAULT);
        install("com.example.calculator", Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
        setPasscode("1234");
        start();
        find(R.id.camera_iv).performClick();
        // The started intent names the installed package, so the tap resolved the fake app even
        // with a passcode set.
        assertEquals("com.example.camera", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        find(R.id.calculator_iv).performClick();
        assertEquals("com.example.calculator", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void screenTimeoutStepsThroughItsCycle() throws Exception {
        start();
        TextView shown = (TextView) find(R.id.screenTime_tv);
        // Seven taps starting from timeout_mode 0, which setUpHost resets: the first lands on 15
        // seconds and the seventh wraps from 10 minutes back to it, each label paired with the
        // SCREEN_OFF_TIMEOUT it writes in milliseconds, so "2 min" goes with 120000.
        String[] texts = {"15 sec", "30 sec", "1 min", "2 min", "5 min", "10 min", "15 sec"};
        int[] millis = {15000, 30000, 60000, 120000, 300000, 600000, 15000};
        for (int i = 0; i < texts.length; i++) {
            find(R.id.screenTime_rl).performClick();
            assertEquals(texts[i], shown.getText().toString());
            assertEquals(millis[i], Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        }
    }

    @Test
    public void rotationTurnsAutoRotateOnAndOff() {
        start();
        find(R.id.rotate_iv).performClick();
        // Read with a default of 0, so a 1 here can only come from the tap writing it.
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.rotation_on, shownResource(R.id.rotate_iv));
        find(R.id.rotate_iv).performClick();
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.rotation_off, shownResource(R.id.rotate_iv));
    }

    @Test
    public void doNotDisturbSetsTheFilterOrAsksForPolicyAccess() {
        start();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With policy access granted, the toggle switches the filter directly between none and
        // all.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        find(R.id.doNotDisturb_iv).performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notificationManager.getCurrentInterruptionFilter());
        find(R.id.doNotDisturb_iv).performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.getCurrentInterruptionFilter());
        // Once access is withdrawn, the tap leaves the filter as it was, opens the policy access
        // settings and takes the lock screen away.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false);
        find(R.id.doNotDisturb_iv).performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.getCurrentInterruptionFilter());
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", nextStartedAction());
        assertFalse(locked());
    }

    /**
     * Touches the slider at a fraction of its height measured from the bottom, so 0.5 is the
     * middle and 0.02 is 2% up; down, moves and up all fall on that one point.
     */
    void slide(int id, float fraction) {
        View slider = find(id);
        float y = slider.getHeight() * (1 - fraction);
        drag(slider, slider.getWidth() / 2f, y, slider.getWidth() / 2f, y);
    }

    @Test
    public void slidersSetBrightnessAboveTenAndRingVolume() throws Exception {
        // Automatic brightness is switched on first, so the test can show that sliding switches it
        // to manual (mode 0).
        Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 1);
        start();
        openControlCentre();
        slide(R.id.brighness_boxed_vertical, 0.5f);
        // The halfway point stores a brightness of 128.
        assertEquals(128, Settings.System.getInt(context.getContentResolver(), "screen_brightness"));
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode"));
        // A point 2% up from the bottom leaves the stored 128 unchanged.
        slide(R.id.brighness_boxed_vertical, 0.02f);
        assertEquals(128, Settings.System.getInt(context.getContentResolver(), "screen_brightness"));
        slide(R.id.sound_boxed_vertical, 0.5f);
        // Halfway up the sound slider sets the ring stream to volume 4.
        assertEquals(4, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void slidersChangeNothingWithoutWritePermission() {
        // Denies the WRITE_SETTINGS app op, so the app reads as unable to write system settings.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        start();
        openControlCentre();
        slide(R.id.brighness_boxed_vertical, 0.5f);
        slide(R.id.sound_boxed_vertical, 0.9f);
        // The default of -1 coming back means no brightness was ever written.
        assertEquals(-1, Settings.System.getInt(context.getContentResolver(), "screen_brightness", -1));
        assertEquals(volume, audioManager.getStreamVolume(AudioManager.STREAM_RING));
    }

    // Plays the phone's media app: records the media keys that its session is sent
    @Implements(MediaController.class)
    public static class ShadowPlayer extends ShadowMediaController {
        /**
         * Static, so it outlives a single test; the media test clears it before use.
         */
        static final List<Integer> keys = new ArrayList<>();

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            // Only key-down events are kept, so a press counts once even when its up event is
            // dispatched as well.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                keys.add(keyEvent.getKeyCode());
            }
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowPlayer.class)
    public void mediaKeysReachThePlayingSessionAndItsTitleAndArtShow() {
        // Lists the app's notification listener as enabled, which MediaSessionManager requires
        // before it returns active sessions.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "com.talvelor/com.talvelor.model.NotificationService");
        ShadowPlayer.keys.clear();
        // A controller for a new session, given a playing state and metadata with 200×100 album
        // art, then added to the session manager's active controllers.
        MediaController player = new MediaController(context, new MediaSession(context, "player").getSessionToken());
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)).build());
        shadowOf((MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        start();
        find(R.id.play_iv).performClick();
        find(R.id.prev_iv).performClick();
        find(R.id.next_iv).performClick();
        // Play sends 79 (KEYCODE_HEADSETHOOK), previous sends 88 (KEYCODE_MEDIA_PREVIOUS) and next
        // sends 87 (KEYCODE_MEDIA_NEXT), recorded in tap order.
        assertEquals(Arrays.asList(79, 88, 87), ShadowPlayer.keys);
        assertEquals("Song", ((TextView) find(R.id.music_tv)).getText().toString());
        int size = context.getResources().getDimensionPixelSize(R.dimen.music_photo_art_size);
        // The 200×100 art is fitted into a square of size pixels: the scale is min(size/200,
        // size/100) = size/200, giving width size and height half of it.
        assertEquals(size, shownBitmap(R.id.music_icon_iv).getWidth());
        assertEquals(size / 2, shownBitmap(R.id.music_icon_iv).getHeight());
    }

    @Test
    public void mediaKeysWithNoPlayingSessionKeepOneSessionListenerTillDestroy() {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "com.talvelor/com.talvelor.model.NotificationService");
        // ShadowMediaSessionManager keeps its session listeners in a static set, read here through
        // reflection.
        Set<?> listeners = ReflectionHelpers.getStaticField(ShadowMediaSessionManager.class, "listeners");
        start();
        find(R.id.play_iv).performClick();
        find(R.id.next_iv).performClick();
        // Two taps with no playing session leave exactly one listener registered, not one per tap.
        assertEquals(1, listeners.size());
        controller.pause().stop().destroy();
        // Destroying the activity removes its listener.
        assertEquals(0, listeners.size());
    }

    @Test
    public void mediaControlsAskForNotificationAccessWithoutIt() {
        start();
        find(R.id.play_iv).performClick();
        // Without the listener setting, a tap on play shows this prompt in the title line.
        assertEquals("Enable music Settings", ((TextView) find(R.id.music_tv)).getText().toString());
    }
}
