/*
 * Runs a full-screen lock screen as a system overlay window with a clock, status icons, a
 * notification list, a swipe-up control panel and an optional four-digit PIN pad. onCreate
 * inflates the layout into the static view, loads the wallpaper, starts bgTask to post all view
 * lookups and listener wiring to the UI thread, and adds the overlay through mWindowAddView.
 * System broadcasts reach mInfoReceiver, which refreshes the status icons, and local "Msg"
 * broadcasts reach onNotice, which fills notificationList for the list adapter. A right swipe
 * unlocks through clearAll or reveals the PIN pad, and FeelDot checks four entered digits against
 * the stored password. onDestroy releases the camera, the wallpaper bitmap, the media session
 * listener and both receivers.
 */
package com.talvelor.activites;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.talvelor.R;
import com.talvelor.adaptar.CustomNotificationAdapter;
import com.talvelor.model.MyPhoneStateListener;
import com.talvelor.model.Notification;
import com.talvelor.model.NotificationService;
import com.talvelor.utils.BlurBuilder;
import com.talvelor.utils.Constants;
import com.talvelor.utils.MySettings;
import com.talvelor.utils.musicaiv;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own touch listener for the drag gestures on topView and content, as the click
 * listener for the ten digit keys, and as the SurfaceHolder callback for the surface that the
 * torch camera previews into.
 */
public class LockScreenActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Only read in this file, where the screen-time tile hands it to Constants.setTimeout as the
     * mode argument.
     */
    public static int timeout_mode = 0;
    /**
     * Static flag shared by the swipe-up handler, the play button and mHandler; each of them
     * overwrites it, so it reflects the last writer rather than a single source of truth.
     */
    private static boolean isPlaying;
    /**
     * Set in mWindowAddView and used again by clearAll and onNewIntent to remove the overlay.
     */
    public static WindowManager mWindowManager;
    /**
     * Root of the overlay layout; every findViewById goes through it because the layout lives in
     * the window added by mWindowAddView, not in the activity's own content.
     */
    public static RelativeLayout view;
    ImageView BatteryInfo;
    /**
     * Last intent delivered to mInfoReceiver; levels and isWifiOn read their extras from it
     * instead of taking a parameter.
     */
    private Intent RecIntent;
    private ImageView airplane_iv;
    AudioManager audioManager;
    private Bitmap bitmap;
    private ImageView bluetooth_im;
    private BoxedVertical brighness_boxed_vertical;
    int brightness = 3;
    private ImageView calculator_iv;
    Camera cam;
    private ImageView camera_iv;
    ImageView camera_main;
    LinearLayout content;
    private ImageView data_iv;
    private ImageView doNotDisturb_iv;
    IntentFilter filter;
    private ImageView flash_iv;
    ImageView flash_main;
    Animation fadeAnimation;
    ImageView imgPass1;
    ImageView imgPass2;
    ImageView imgPass3;
    ImageView imgPass4;
    ImageView iv_simInfo1;
    ImageView iv_wifiInfo;
    RelativeLayout lnum0;
    RelativeLayout lnum1;
    RelativeLayout lnum2;
    RelativeLayout lnum3;
    RelativeLayout lnum4;
    RelativeLayout lnum5;
    RelativeLayout lnum6;
    RelativeLayout lnum7;
    RelativeLayout lnum8;
    RelativeLayout lnum9;
    private ImageView location_iv;
    SwipeMenuListView lv_notifications;
    private AudioManager mAudioManager;
    MediaController.Callback mCallback;
    Context mContext;
    private mHandler mHandler;
    private MediaController mMediaController;
    private List<MediaController> mMediaControllerList;
    private MediaSessionManager mMediaSessionManager;
    private NotificationManager mNotificationManager;
    private mOnActiveSessionsChangedListener mOnActiveSessionsChangedListener;
    private MyPhoneStateListener mPhoneStatelistener;
    /**
     * Latches the right swipe so that unlocking or revealing the PIN pad happens once; the cancel
     * button sets it back to true so a later swipe works again.
     */
    boolean onlyOne = true;
    ImageView main_bg;
    CustomNotificationAdapter notificationAdapter;
    /**
     * Digits typed on the PIN pad, appended one character per key; emptied by the delete and
     * cancel buttons and after a wrong four-digit entry.
     */
    private String passcode = "";
    Camera.Parameters params;
    RelativeLayout pin_layout;
    private ImageView play_iv;
    private ImageView rotate_iv;
    RelativeLayout screenTime_rl;
    TextView screenTime_tv;
    private BoxedVertical sound_boxed_vertical;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    private Target target;
    TextView tv_date;
    TextView tv_time;
    TextView txt_cancel;
    RelativeLayout txt_delete;
    TextView txt_emergency;
    private Vibrator vibrator;
    private ImageView wifi_iv;
    private WindowManager.LayoutParams wmParams;
    /**
     * Touch-down coordinates; x2 and y2 below hold the latest move position, and onTouch compares
     * the two pairs against a 100 pixel threshold.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Torch state; true only after turnFlashOnOff has started the preview with torch mode without
     * an exception.
     */
    boolean isFlashOn = false;
    Boolean isRotationOn = false;
    /**
     * Backing list handed to CustomNotificationAdapter in task, so edits here followed by
     * notifyDataSetChanged are what the list view shows.
     */
    ArrayList<Notification> notificationList = new ArrayList<>();
    /**
     * Do-not-disturb state as last set from the zen_mode read or by the tile's own toggle.
     */
    private boolean doNotDisturb = false;
    /**
     * Receives the system broadcasts registered in task and dispatches on the action to refresh
     * one status icon each; several actions can be checked in one call but an intent carries only
     * one.
     */
    private BroadcastReceiver mInfoReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Stored before dispatching because batteryInfo, through levels, and isWifiOn read
            // extras from RecIntent, not from the intent argument.
            LockScreenActivity.this.RecIntent = intent;
            if (intent.getAction().matches("android.intent.action.BATTERY_CHANGED")) {
                LockScreenActivity.this.batteryInfo(intent);
            }
            if (intent.getAction().matches("android.net.wifi.RSSI_CHANGED")) {
                LockScreenActivity.this.wifiLevel();
            }
            if (intent.getAction().matches("android.net.wifi.STATE_CHANGE")) {
                LockScreenActivity.this.isWifiOn();
            }
            if (intent.getAction().matches("android.intent.action.AIRPLANE_MODE")) {
                LockScreenActivity.this.isAirplaneModeOn();
            }
            if (intent.getAction().matches("android.bluetooth.adapter.action.STATE_CHANGED")) {
                LockScreenActivity.this.isBluetoothOn();
            }
            // compareTo returning 0 is exact string equality; TIME_TICK arrives once a minute,
            // which keeps the clock text current.
            if (intent.getAction().compareTo("android.intent.action.TIME_TICK") == 0) {
                LockScreenActivity.this.setTime();
            }
            // Provider changes re-read whether the GPS provider is enabled and update the location
            // tile.
            if (intent.getAction().matches("android.intent.action.CONFIGURATION_CHANGED") || intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                LockScreenActivity.this.gpsstate();
            }
        }
    };
    /**
     * Builds a Notification from the extras of a local "Msg" broadcast and adds it to the list
     * after removing older copies. A repost is matched first by id, then by equal package, title
     * and text, so an updated notification replaces its earlier row instead of adding a second
     * one.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            String packageName = intent.getStringExtra("package");
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");
            // postTime falls back to the current time in milliseconds when the sender leaves the
            // extra out.
            long postTime = intent.getLongExtra("postTime", Calendar.getInstance().getTime().getTime());
            Bitmap bitmap = intent.getParcelableExtra("icon");
            PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");
            // Broadcasts with no title are ignored entirely, as are those whose title contains the
            // overlay text "displaying over other".
            if (title != null && !title.contains("displaying over other")) {
                Notification notification = new Notification(id, bitmap, title, text, 1, packageName, postTime, pendingIntent);
                int i = 0;
                // Removes entries with the same id, except entries whose package is exactly
                // "android", which stay even when the id matches.
                for (int i2 = 0; i2 < LockScreenActivity.this.notificationList.size(); i2++) {
                    if (LockScreenActivity.this.notificationList.get(i2).id.equals(id) && !LockScreenActivity.this.notificationList.get(i2).pack.equals("android")) {
                        LockScreenActivity.this.notificationList.remove(i2);
                    }
                }
                // The content comparison runs only when the new entry has package, title and text
                // all set; existing entries with any of those fields null are never removed by it.
                if (!(notification.pack == null || notification.tv_title == null || notification.tv_text == null)) {
                    while (i < LockScreenActivity.this.notificationList.size()) {
                        if (!(LockScreenActivity.this.notificationList.get(i).pack == null || LockScreenActivity.this.notificationList.get(i).tv_title == null || LockScreenActivity.this.notificationList.get(i).tv_text == null || !LockScreenActivity.this.notificationList.get(i).pack.equals(notification.pack) || !LockScreenActivity.this.notificationList.get(i).tv_title.equals(notification.tv_title) || !LockScreenActivity.this.notificationList.get(i).tv_text.equals(notification.tv_text))) {
                            LockScreenActivity.this.notificationList.remove(i);
                        }
                        i++;
                    }
                }
                // Appended at the end, so rows appear in order of arrival, with a reposted
                // notification moving to the bottom.
                LockScreenActivity.this.notificationList.add(notification);
                LockScreenActivity.this.notificationAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Registered by musicDetail on the controller it picks; only metadata changes update the
     * screen, while playback state changes and session destruction have no effect here.
     */
    class MyCallback extends MediaController.Callback {
        MyCallback() {
        }

        public final void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        public final void onPlaybackStateChanged(PlaybackState playbackState) {
        }

        /**
         * Each new track's metadata refreshes the title and artwork through
         * setMediaMetadataToView.
         */
        public final void onMetadataChanged(MediaMetadata mediaMetadata) {
            LockScreenActivity.this.setMediaMetadataToView(mediaMetadata);
        }
    }

    /**
     * Starts setup from a worker thread, but task immediately hands all its work to runOnUiThread,
     * so every view access still happens on the main thread.
     */
    private class bgTask extends AsyncTask {
        private bgTask() {
        }

        /**
         * Because runOnUiThread called from a non-UI thread posts the runnable, the wiring runs
         * after onCreate has returned and after mWindowAddView has added the overlay.
         */
        protected Object doInBackground(Object[] objArr) {
            LockScreenActivity.this.task();
            return null;
        }

        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Handles message code 1 by re-reading music activity from the AudioManager it was built with
     * and switching the play button icon; other message codes are ignored.
     */
    class mHandler extends Handler {
        AudioManager audioManager;

        private mHandler(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        public final void handleMessage(Message message) {
            if (message.what == 1) {
                // isPlaying is set to the inverse of isMusicActive, so active music gives false
                // and the pause icon, and silence gives true and the play icon.
                LockScreenActivity.isPlaying = !this.audioManager.isMusicActive();
                if (LockScreenActivity.isPlaying) {
                    LockScreenActivity.this.play_iv.setImageResource(R.drawable.play);
                } else {
                    LockScreenActivity.this.play_iv.setImageResource(R.drawable.pause);
                }
            }
        }
    }

    /**
     * Called by the media session service when the set of active sessions changes; it swaps in the
     * new controller list and reruns musicDetail to pick a playing session.
     */
    class mOnActiveSessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
        mOnActiveSessionsChangedListener() {
        }

        /**
         * Synchronizes on this listener object, while InitPlayer synchronizes on the activity, so
         * the two blocks use different locks.
         */
        public final void onActiveSessionsChanged(final List<MediaController> list) {
            synchronized (this) {
                LockScreenActivity.this.mMediaControllerList = list;
                LockScreenActivity.this.musicDetail();
            }
        }
    }

    /**
     * Sets up the overlay before any listeners exist: inflate the layout, show a wallpaper, start
     * bgTask, then add the window.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent because the view becomes the root of a WindowManager window
        // rather than a child of the activity.
        view = (RelativeLayout) View.inflate(this, R.layout.lock_screen, null);
        this.main_bg = (ImageView) view.findViewById(R.id.main_bg);
        this.mContext = this;
        // Fixed wallpaper file in the shared Pictures directory; when it is missing or unreadable
        // the bundled background drawable is used instead.
        final String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ios12lockwallpaper.jpg";
        // Kept in a field because Picasso holds its targets only weakly. Both load callbacks
        // recycle the previously shown bitmap before replacing it, so at most one decoded
        // wallpaper is held in bitmap.
        this.target = new Target() {
            public void onBitmapFailed(Exception exc, Drawable drawable) {
                if (LockScreenActivity.this.bitmap != null) {
                    LockScreenActivity.this.bitmap.recycle();
                    LockScreenActivity.this.bitmap = null;
                }
                // On a failed load the bundled background drawable is decoded and shown, so the
                // screen never stays without a wallpaper.
                LockScreenActivity.this.bitmap = BitmapFactory.decodeResource(LockScreenActivity.this.getResources(), R.drawable.xiaomi_bg);
                LockScreenActivity.this.main_bg.setImageBitmap(LockScreenActivity.this.bitmap);
            }

            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                if (LockScreenActivity.this.bitmap != null) {
                    LockScreenActivity.this.bitmap.recycle();
                    LockScreenActivity.this.bitmap = null;
                }
                LockScreenActivity.this.bitmap = bitmap;
                LockScreenActivity.this.main_bg.setImageBitmap(LockScreenActivity.this.bitmap);
            }

            public void onPrepareLoad(Drawable drawable) {
            }
        };
        File file = new File(str);
        // NO_CACHE and NO_STORE make Picasso read the file from disk on each start, so a replaced
        // wallpaper with the same path is not served from the memory cache.
        if (file.exists() && file.canRead()) {
            Picasso.get().load("file://" + str).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(this.target);
        } else {
            // Same recycle-then-replace step as in the Target callbacks, here on the synchronous
            // fallback path.
            if (this.bitmap != null) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
            this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xiaomi_bg);
            this.main_bg.setImageBitmap(this.bitmap);
        }
        // Started before the window is added, but its posted UI work only runs after this method
        // finishes, so fields such as content, vibrator and the status icons are still null until
        // then.
        new bgTask().execute();
        // Adds the overlay last so that the wallpaper set above is already on main_bg when the
        // window first appears.
        mWindowAddView();
    }

    /**
     * Digit keys append their digit to passcode; any other view id changes nothing but still
     * reaches the dot update and the vibration below.
     */
    public void onClick(View clicked) {
        switch (clicked.getId()) {
            case R.id.lnum0:
                this.passcode += "0";
                break;
            case R.id.lnum1:
                this.passcode += "1";
                break;
            case R.id.lnum2:
                this.passcode += "2";
                break;
            case R.id.lnum3:
                this.passcode += "3";
                break;
            case R.id.lnum4:
                this.passcode += "4";
                break;
            case R.id.lnum5:
                this.passcode += "5";
                break;
            case R.id.lnum6:
                this.passcode += "6";
                break;
            case R.id.lnum7:
                this.passcode += "7";
                break;
            case R.id.lnum8:
                this.passcode += "8";
                break;
            case R.id.lnum9:
                this.passcode += "9";
                break;
        }
        // The dots are updated only while the entry has at most four digits; for example a third
        // tap makes "123" and fills the third dot. At four digits FeelDot either unlocks or resets
        // passcode to empty, so a fifth digit does not normally build up.
        if (this.passcode.length() <= 4) {
            FeelDot(this.passcode.trim());
        }
        // Uses the vibrator field, which is assigned only inside the task runnable.
        if (MySettings.getVibrate(this.mContext)) {
            this.vibrator.vibrate(20);
        }
    }

    /**
     * Creates a full-screen translucent window over other apps and attaches the lock screen layout
     * to it.
     */
    private void mWindowAddView() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.wmParams = new WindowManager.LayoutParams();
        this.wmParams.format = PixelFormat.TRANSLUCENT;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app windows above other apps;
        // older versions use TYPE_PHONE. Both need the draw-over-other-apps permission.
        this.wmParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // No FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE is set, so the overlay takes touches and key
        // focus away from the apps beneath it.
        this.wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Immersive flags hide the status and navigation bars and lay the content out under them,
        // so the layout fills the whole display.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // addView throws when the window cannot be added, for example without overlay permission;
        // the exception becomes a toast and the activity stays open with nothing on screen.
        try {
            mWindowManager.addView(view, this.wmParams);
            Log.e(".............", "addView");
        } catch (Exception e) {
            Toast.makeText(this.mContext, "Something went Wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns drags on topView and content into three gestures, tested in order: right swipe, then
     * up swipe, then down swipe, each past 100 pixels. For example a press at (50, 800) moved to
     * (200, 790) has x2 - x1 = 150, so it counts as a right swipe. A left swipe does nothing. The
     * checks repeat on every move event once the threshold is passed.
     */
    public boolean onTouch(View touched, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // The press point stays fixed for the whole gesture; every move compares against it.
        if (action == MotionEvent.ACTION_DOWN) {
            this.x1 = motionEvent.getX();
            this.y1 = motionEvent.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.x2 = motionEvent.getX();
            this.y2 = motionEvent.getY();
            // The horizontal test wins even when the finger has also moved far vertically.
            if (this.x2 - this.x1 > 100.0f) {
                // With a passcode set the PIN pad is shown; otherwise the phone vibrates for 50 ms
                // if enabled and the overlay is removed.
                if (this.onlyOne) {
                    if (MySettings.getPasscodeEnable(this.mContext)) {
                        downLayoutVisible();
                    } else {
                        if (MySettings.getVibrate(this.mContext)) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                        }
                        clearAll();
                    }
                    // Cleared so that later move events in the same or another swipe do not repeat
                    // the unlock or PIN reveal; only the cancel button sets it back to true.
                    this.onlyOne = false;
                }
            } else if (this.y1 - this.y2 > 100.0f) {
                // Swipe up opens the control panel. Media session lookup only runs when music is
                // already playing; the inner isPlaying test repeats the outer one, so after
                // InitPlayer the pause icon is chosen.
                isPlaying = isMusicActive();
                if (isPlaying) {
                    InitPlayer();
                    if (isPlaying) {
                        this.play_iv.setImageResource(R.drawable.pause);
                    } else {
                        this.play_iv.setImageResource(R.drawable.play);
                    }
                }
                // Hides the bottom camera and torch buttons while the control panel is visible;
                // the down swipe shows them again.
                view.findViewById(R.id.buttom_camera_tourch_rl).setVisibility(View.GONE);
                this.content.setVisibility(View.VISIBLE);
                try {
                    // Blurs a copy so the sharp original in bitmap stays available for the down
                    // swipe and the cancel button to restore; any failure, including a null
                    // bitmap, keeps the current image.
                    this.main_bg.setImageBitmap(BlurBuilder.blur(this.mContext, this.bitmap.copy(Bitmap.Config.ARGB_8888, false)));
                } catch (Exception unused) {
                }
                // Slides the panel up from one parent height below, lasting 500 ms.
                this.content.setAnimation(outFromBottomAnimation());
                mobilecheack();
            } else if (this.y2 - this.y1 > 100.0f) {
                // Swipe down reverses the up swipe: camera and torch buttons visible, panel
                // hidden, sharp wallpaper back, and a slide-out animation.
                view.findViewById(R.id.buttom_camera_tourch_rl).setVisibility(View.VISIBLE);
                this.content.setVisibility(View.GONE);
                this.main_bg.setImageBitmap(this.bitmap);
                this.content.setAnimation(outToBottomAnimation());
                mobilecheack();
            }
        }
        // Returning true consumes the down event, which is needed for the same view to keep
        // receiving the move events that detect the swipes.
        return true;
    }

    /**
     * Unlocks by removing the overlay window and finishing the activity. The view must still be
     * attached; a second removeView on the same view makes WindowManager throw.
     */
    public void clearAll() {
        // Replaces fadeAnimation, which task had loaded as the fade-in, with the fade-out used for
        // the visible panels.
        this.fadeAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fad_out);
        if (view.findViewById(R.id.topView).getVisibility() == View.VISIBLE) {
            view.findViewById(R.id.topView).startAnimation(this.fadeAnimation);
        }
        if (view.findViewById(R.id.downView).getVisibility() == View.VISIBLE) {
            view.findViewById(R.id.downView).startAnimation(this.fadeAnimation);
        }
        // Resets the flag that task sets to true when the lock screen is set up.
        MySettings.setDemo(this.mContext, false);
        // The window is removed immediately after the fade animations are started, not when they
        // end.
        mWindowManager.removeView(view);
        finish();
    }

    /**
     * Shows the PIN pad and blurs the wallpaper; callers use it as the locked alternative to
     * clearAll when a passcode is enabled.
     */
    public void downLayoutVisible() {
        view.findViewById(R.id.downView).setVisibility(View.VISIBLE);
        // Plays whatever fadeAnimation holds at the time, which is the fade-in loaded in task.
        view.findViewById(R.id.downView).startAnimation(this.fadeAnimation);
        try {
            this.main_bg.setImageBitmap(BlurBuilder.blur(this.mContext, this.bitmap.copy(Bitmap.Config.ARGB_8888, false)));
        } catch (Exception unused) {
        }
    }

    /**
     * Only topView and content receive the swipe handling in onTouch; other views keep their own
     * click handling.
     */
    private void setDragListeners() {
        view.findViewById(R.id.topView).setOnTouchListener(this);
        view.findViewById(R.id.content).setOnTouchListener(this);
    }

    /**
     * All view lookups, listener wiring and receiver registration live in one runnable posted to
     * the UI thread; until it runs, most fields used by the handlers and the broadcast methods are
     * null.
     */
    private void task() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Marks the lock screen as shown; clearAll sets the same setting back to false.
                MySettings.setDemo(LockScreenActivity.this.mContext, true);
                LockScreenActivity.this.fadeAnimation = AnimationUtils.loadAnimation(LockScreenActivity.this.getBaseContext(), R.anim.icon_fade_in);
                LockScreenActivity.this.content = (LinearLayout) LockScreenActivity.view.findViewById(R.id.content);
                LockScreenActivity.this.pin_layout = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.pin_layout);
                LockScreenActivity.this.lnum1 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum1);
                LockScreenActivity.this.lnum2 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum2);
                LockScreenActivity.this.lnum3 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum3);
                LockScreenActivity.this.lnum4 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum4);
                LockScreenActivity.this.lnum5 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum5);
                LockScreenActivity.this.lnum6 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum6);
                LockScreenActivity.this.lnum7 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum7);
                LockScreenActivity.this.lnum8 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum8);
                LockScreenActivity.this.lnum9 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum9);
                LockScreenActivity.this.lnum0 = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.lnum0);
                LockScreenActivity.this.imgPass1 = (ImageView) LockScreenActivity.view.findViewById(R.id.imgpass1);
                LockScreenActivity.this.imgPass2 = (ImageView) LockScreenActivity.view.findViewById(R.id.imgpass2);
                LockScreenActivity.this.imgPass3 = (ImageView) LockScreenActivity.view.findViewById(R.id.imgpass3);
                LockScreenActivity.this.imgPass4 = (ImageView) LockScreenActivity.view.findViewById(R.id.imgpass4);
                LockScreenActivity.this.tv_time = (TextView) LockScreenActivity.view.findViewById(R.id.tv_time);
                LockScreenActivity.this.tv_date = (TextView) LockScreenActivity.view.findViewById(R.id.tv_date);
                LockScreenActivity.this.txt_emergency = (TextView) LockScreenActivity.view.findViewById(R.id.txt_emergency);
                LockScreenActivity.this.txt_delete = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.txt_delete);
                LockScreenActivity.this.txt_cancel = (TextView) LockScreenActivity.view.findViewById(R.id.txt_cancel);
                LockScreenActivity.this.iv_wifiInfo = (ImageView) LockScreenActivity.view.findViewById(R.id.iv_wifiInfo);
                LockScreenActivity.this.surfaceView = (SurfaceView) LockScreenActivity.view.findViewById(R.id.surfaceView);
                // Registers the activity for surface callbacks so the torch camera gets a holder
                // to preview into and is released when the surface is destroyed.
                LockScreenActivity.this.surfaceHolder = LockScreenActivity.this.surfaceView.getHolder();
                LockScreenActivity.this.surfaceHolder.addCallback(LockScreenActivity.this);
                LockScreenActivity.this.mAudioManager = (AudioManager) LockScreenActivity.this.getSystemService(Context.AUDIO_SERVICE);
                // Built with the same AudioManager that isMusicActive reads.
                LockScreenActivity.this.mHandler = new mHandler(LockScreenActivity.this.mAudioManager);
                LockScreenActivity.this.sound_boxed_vertical = (BoxedVertical) LockScreenActivity.view.findViewById(R.id.sound_boxed_vertical);
                LockScreenActivity.this.sound_boxed_vertical.setCornerRadius((int) Constants.convertDpToPixel(8.0f, LockScreenActivity.this.mContext));
                LockScreenActivity.this.audioManager = (AudioManager) LockScreenActivity.this.getSystemService(Context.AUDIO_SERVICE);
                // The slider starts at the current ring volume in that stream's own volume steps,
                // and changes are written back without scaling.
                LockScreenActivity.this.sound_boxed_vertical.setValue(LockScreenActivity.this.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                LockScreenActivity.this.sound_boxed_vertical.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
                    public void onPointsChanged(BoxedVertical boxedVertical, int i) {
                        try {
                            // Volume writes happen only when Constants.checkSystemWritePermission
                            // returns true; any exception, for example from a refused ringer
                            // change, is swallowed.
                            if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                                LockScreenActivity.this.audioManager.setStreamVolume(AudioManager.STREAM_RING, i, 0);
                            }
                        } catch (Exception unused) {
                        }
                    }

                    public void onStartTrackingTouch(BoxedVertical boxedVertical) {
                    }

                    public void onStopTrackingTouch(BoxedVertical boxedVertical) {
                    }
                });
                LockScreenActivity.this.brighness_boxed_vertical = (BoxedVertical) LockScreenActivity.view.findViewById(R.id.brighness_boxed_vertical);
                LockScreenActivity.this.brighness_boxed_vertical.setCornerRadius((int) Constants.convertDpToPixel(8.0f, LockScreenActivity.this.mContext));
                // The starting brightness is read only with that permission; otherwise the slider
                // keeps its default value.
                if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                    LockScreenActivity.this.getBrightness();
                }
                LockScreenActivity.this.brighness_boxed_vertical.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
                    public void onPointsChanged(BoxedVertical boxedVertical, int i) {
                        try {
                            // Values of 10 or less are ignored, so for example moving the slider
                            // to 8 writes nothing and the last brightness above 10 stays in
                            // effect.
                            if (i > 10 && Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                                LockScreenActivity.this.setBrightness(i);
                            }
                        } catch (Exception unused) {
                        }
                    }

                    public void onStartTrackingTouch(BoxedVertical boxedVertical) {
                    }

                    public void onStopTrackingTouch(BoxedVertical boxedVertical) {
                    }
                });
                LockScreenActivity.this.wifi_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.wifi_iv);
                LockScreenActivity.this.wifi_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Flips Wi-Fi directly; the tile icon changes later, when the STATE_CHANGE
                        // broadcast reaches isWifiOn.
                        WifiManager wifiManager = (WifiManager) LockScreenActivity.this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager.isWifiEnabled()) {
                            wifiManager.setWifiEnabled(false);
                        } else {
                            wifiManager.setWifiEnabled(true);
                        }
                    }
                });
                LockScreenActivity.this.airplane_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.airplane_iv);
                LockScreenActivity.this.airplane_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // modifyAirplanemode unlocks or shows the PIN pad and opens the wireless
                        // settings screen; the icon is then re-read from the current setting.
                        LockScreenActivity.this.modifyAirplanemode();
                        LockScreenActivity.this.isAirplaneModeOn();
                    }
                });
                LockScreenActivity.this.bluetooth_im = (ImageView) LockScreenActivity.view.findViewById(R.id.bluetooth_im);
                LockScreenActivity.this.bluetooth_im.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // getDefaultAdapter returns null on devices without Bluetooth, so the tile
                        // does nothing there; the icon follows the STATE_CHANGED broadcast.
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (defaultAdapter == null) {
                            return;
                        }
                        if (defaultAdapter.isEnabled()) {
                            defaultAdapter.disable();
                        } else {
                            defaultAdapter.enable();
                        }
                    }
                });
                LockScreenActivity.this.data_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.data_iv);
                LockScreenActivity.this.data_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Several tiles share this pattern: unlock, or show the PIN pad when a
                        // passcode is enabled, then start the target screen. With a passcode the
                        // overlay stays on top until the PIN is entered.
                        if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.downLayoutVisible();
                        } else {
                            LockScreenActivity.this.clearAll();
                        }
                        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
                        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LockScreenActivity.this.startActivity(intent);
                    }
                });
                LockScreenActivity.this.location_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.location_iv);
                LockScreenActivity.this.location_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.downLayoutVisible();
                        } else {
                            LockScreenActivity.this.clearAll();
                        }
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        LockScreenActivity.this.startActivity(intent);
                    }
                });
                LockScreenActivity.this.flash_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.flash_iv);
                LockScreenActivity.this.flash_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LockScreenActivity.this.turnFlashOnOff();
                    }
                });
                LockScreenActivity.this.camera_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.camera_iv);
                LockScreenActivity.this.camera_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // An open torch camera is stopped and released first, so the camera
                            // app can open the camera device, and the torch icon and flag are
                            // reset.
                            if (LockScreenActivity.this.cam != null) {
                                LockScreenActivity.this.cam.stopPreview();
                                LockScreenActivity.this.cam.release();
                                LockScreenActivity.this.cam = null;
                                LockScreenActivity.this.flash_iv.setImageResource(R.drawable.torch_off);
                                LockScreenActivity.this.isFlashOn = false;
                            }
                            if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                                LockScreenActivity.this.downLayoutVisible();
                            } else {
                                LockScreenActivity.this.clearAll();
                            }
                            try {
                                // getLaunchIntentForPackage returns null when the configured
                                // package has no launcher entry; the resulting exception from
                                // startActivity is swallowed and nothing opens.
                                LockScreenActivity.this.startActivity(LockScreenActivity.this.getPackageManager().getLaunchIntentForPackage(Constants.getCameraPkg(LockScreenActivity.this.mContext)));
                            } catch (Exception unused) {
                            }
                            // Hides the control panel so it is not still open if the PIN pad is
                            // dismissed later.
                            LockScreenActivity.this.content.setVisibility(View.GONE);
                        } catch (Exception unused2) {
                        }
                    }
                });
                // The camera button on the main screen repeats the control panel camera tile step
                // for step.
                LockScreenActivity.this.camera_main = (ImageView) LockScreenActivity.view.findViewById(R.id.camera_main);
                LockScreenActivity.this.camera_main.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            if (LockScreenActivity.this.cam != null) {
                                LockScreenActivity.this.cam.stopPreview();
                                LockScreenActivity.this.cam.release();
                                LockScreenActivity.this.cam = null;
                                LockScreenActivity.this.flash_iv.setImageResource(R.drawable.torch_off);
                                LockScreenActivity.this.isFlashOn = false;
                            }
                            if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                                LockScreenActivity.this.downLayoutVisible();
                            } else {
                                LockScreenActivity.this.clearAll();
                            }
                            try {
                                LockScreenActivity.this.startActivity(LockScreenActivity.this.getPackageManager().getLaunchIntentForPackage(Constants.getCameraPkg(LockScreenActivity.this.mContext)));
                            } catch (Exception unused) {
                            }
                            LockScreenActivity.this.content.setVisibility(View.GONE);
                        } catch (Exception unused2) {
                        }
                    }
                });
                // The main-screen torch button shares turnFlashOnOff and its state with the
                // control panel tile, so both toggle the same camera.
                LockScreenActivity.this.flash_main = (ImageView) LockScreenActivity.view.findViewById(R.id.flash_main);
                LockScreenActivity.this.flash_main.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LockScreenActivity.this.turnFlashOnOff();
                    }
                });
                LockScreenActivity.this.calculator_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.calculator_iv);
                LockScreenActivity.this.calculator_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.downLayoutVisible();
                        } else {
                            LockScreenActivity.this.clearAll();
                        }
                        try {
                            LockScreenActivity.this.startActivity(LockScreenActivity.this.getPackageManager().getLaunchIntentForPackage(Constants.getCalculatorPkg(LockScreenActivity.this.mContext)));
                        } catch (Exception unused) {
                        }
                    }
                });
                LockScreenActivity.this.screenTime_rl = (RelativeLayout) LockScreenActivity.view.findViewById(R.id.screenTime_rl);
                LockScreenActivity.this.screenTime_tv = (TextView) LockScreenActivity.view.findViewById(R.id.screenTime_tv);
                // The timeout label is filled only with write permission; otherwise it keeps its
                // layout text.
                if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                    Constants.displayTimeout(LockScreenActivity.this.mContext, LockScreenActivity.this.screenTime_tv);
                }
                LockScreenActivity.this.screenTime_rl.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                            // Each tap hands the current label view and timeout_mode to
                            // Constants.setTimeout.
                            Constants.setTimeout(LockScreenActivity.this.mContext, LockScreenActivity.this.screenTime_tv, LockScreenActivity.timeout_mode);
                        }
                    }
                });
                LockScreenActivity.this.rotate_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.rotate_iv);
                if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                    // The initial rotation icon is set only with write permission; otherwise the
                    // layout's default image stays.
                    if (Constants.isRotationOn(LockScreenActivity.this.mContext)) {
                        LockScreenActivity.this.rotate_iv.setImageResource(R.drawable.rotation_on);
                    } else {
                        LockScreenActivity.this.rotate_iv.setImageResource(R.drawable.rotation_off);
                    }
                }
                LockScreenActivity.this.rotate_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                            LockScreenActivity.this.isAutoRotateOn();
                        }
                    }
                });
                LockScreenActivity.this.play_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.play_iv);
                LockScreenActivity.this.mNotificationManager = (NotificationManager) LockScreenActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                LockScreenActivity.this.doNotDisturb_iv = (ImageView) LockScreenActivity.view.findViewById(R.id.doNotDisturb_iv);
                if (Constants.checkSystemWritePermission(LockScreenActivity.this)) {
                    try {
                        // Reads zen_mode as a raw global setting; a missing setting throws
                        // SettingNotFoundException and leaves the default off state.
                        int i = Settings.Global.getInt(LockScreenActivity.this.getContentResolver(), "zen_mode");
                        // Only 0 and 2 update the tile; any other value leaves the layout's icon
                        // and doNotDisturb at false.
                        if (i == 0) {
                            LockScreenActivity.this.doNotDisturb_iv.setImageResource(R.drawable.donot_disturb_off);
                            LockScreenActivity.this.doNotDisturb = false;
                        } else if (i == 2) {
                            LockScreenActivity.this.doNotDisturb_iv.setImageResource(R.drawable.donot_disturb_on);
                            LockScreenActivity.this.doNotDisturb = true;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                LockScreenActivity.this.doNotDisturb_iv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Each tap asks for the opposite filter, NONE to silence or ALL to
                        // restore, and flips the icon and flag; the flag tracks the last request,
                        // not a value read back from the system.
                        if (!LockScreenActivity.this.doNotDisturb) {
                            LockScreenActivity.this.changeInterruptionFiler(NotificationManager.INTERRUPTION_FILTER_NONE);
                            LockScreenActivity.this.doNotDisturb_iv.setImageResource(R.drawable.donot_disturb_on);
                            LockScreenActivity.this.doNotDisturb = true;
                            return;
                        }
                        LockScreenActivity.this.changeInterruptionFiler(NotificationManager.INTERRUPTION_FILTER_ALL);
                        LockScreenActivity.this.doNotDisturb_iv.setImageResource(R.drawable.donot_disturb_off);
                        LockScreenActivity.this.doNotDisturb = false;
                    }
                });
                // Both fonts are loaded from the app's assets on each setup; the thin one is for
                // the clock and the regular one for the date.
                Typeface thin = Typeface.createFromAsset(LockScreenActivity.this.getAssets(), "sf_pro_thin.ttf");
                Typeface regular = Typeface.createFromAsset(LockScreenActivity.this.getAssets(), "sf_pro_regular.ttf");
                LockScreenActivity.this.BatteryInfo = (ImageView) LockScreenActivity.view.findViewById(R.id.iv_batteryInfo);
                LockScreenActivity.this.iv_simInfo1 = (ImageView) LockScreenActivity.view.findViewById(R.id.iv_simInfo1);
                LockScreenActivity.this.tv_time.setTypeface(thin);
                LockScreenActivity.this.tv_date.setTypeface(regular);
                // The listener receives signal strength updates for the SIM icon it was given; it
                // is registered only when a TelephonyManager exists.
                LockScreenActivity.this.mPhoneStatelistener = new MyPhoneStateListener();
                LockScreenActivity.this.mPhoneStatelistener.setImageView(LockScreenActivity.this.iv_simInfo1);
                TelephonyManager telephonyManager = (TelephonyManager) LockScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    telephonyManager.listen(LockScreenActivity.this.mPhoneStatelistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    try {
                        telephonyManager.getNetworkOperatorName();
                    } catch (SecurityException e2) {
                        e2.printStackTrace();
                    }
                }
                // All ten digit keys route to onClick, which appends the digit by view id.
                LockScreenActivity.this.lnum1.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum2.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum3.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum4.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum5.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum6.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum7.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum8.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum9.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.lnum0.setOnClickListener(LockScreenActivity.this);
                LockScreenActivity.this.txt_delete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Delete clears the whole entry and all four dots rather than only the
                        // last digit.
                        LockScreenActivity.this.passcode = "";
                        LockScreenActivity.this.FeelDot(LockScreenActivity.this.passcode);
                        if (MySettings.getVibrate(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.vibrator.vibrate(50);
                        }
                    }
                });
                LockScreenActivity.this.txt_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Cancel returns to the main lock screen: sharp wallpaper, empty entry,
                        // top panel visible, PIN pad hidden.
                        LockScreenActivity.this.main_bg.setImageBitmap(LockScreenActivity.this.bitmap);
                        LockScreenActivity.this.passcode = "";
                        LockScreenActivity.this.FeelDot(LockScreenActivity.this.passcode);
                        LockScreenActivity.view.findViewById(R.id.topView).setVisibility(View.VISIBLE);
                        LockScreenActivity.view.findViewById(R.id.downView).setVisibility(View.GONE);
                        // Re-arms the right swipe so the user can bring the PIN pad back.
                        LockScreenActivity.this.onlyOne = true;
                    }
                });
                LockScreenActivity.this.BatteryInfo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.downLayoutVisible();
                        } else {
                            LockScreenActivity.this.clearAll();
                        }
                        try {
                            LockScreenActivity.this.startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
                        } catch (Exception unused) {
                        }
                    }
                });
                // The icon and isPlaying flip locally before the key event is sent, so they show
                // the toggled state whether or not a player reacts.
                LockScreenActivity.view.findViewById(R.id.play_iv).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (LockScreenActivity.isPlaying) {
                            LockScreenActivity.this.play_iv.setImageResource(R.drawable.play);
                            LockScreenActivity.isPlaying = false;
                        } else {
                            LockScreenActivity.this.play_iv.setImageResource(R.drawable.pause);
                            LockScreenActivity.isPlaying = true;
                        }
                        // Sends a full headset-hook press through mediaFunciton; the previous and
                        // next buttons below send their own key codes the same way.
                        LockScreenActivity.this.mediaFunciton(KeyEvent.KEYCODE_HEADSETHOOK);
                    }
                });
                LockScreenActivity.view.findViewById(R.id.prev_iv).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LockScreenActivity.this.mediaFunciton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    }
                });
                LockScreenActivity.view.findViewById(R.id.next_iv).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LockScreenActivity.this.mediaFunciton(KeyEvent.KEYCODE_MEDIA_NEXT);
                    }
                });
                // Assigned only here, so vibrations in onClick, the delete button and FeelDot
                // depend on this runnable having run.
                LockScreenActivity.this.vibrator = (Vibrator) LockScreenActivity.this.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                LockScreenActivity.this.filter = new IntentFilter();
                LockScreenActivity.this.filter.addAction("android.intent.action.BATTERY_CHANGED");
                LockScreenActivity.this.filter.addAction("android.net.wifi.RSSI_CHANGED");
                LockScreenActivity.this.filter.addAction("android.intent.action.AIRPLANE_MODE");
                LockScreenActivity.this.filter.addAction("android.net.wifi.STATE_CHANGE");
                LockScreenActivity.this.filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                LockScreenActivity.this.filter.addAction("android.media.RINGER_MODE_CHANGED");
                LockScreenActivity.this.filter.addAction("android.intent.action.TIME_TICK");
                LockScreenActivity.this.filter.addAction("android.location.PROVIDERS_CHANGED");
                LockScreenActivity.this.filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
                // battery state to mInfoReceiver without an explicit battery call below.
                LockScreenActivity.this.registerReceiver(LockScreenActivity.this.mInfoReceiver, LockScreenActivity.this.filter);
                // Broadcasts arrive only on change, so each status icon is filled once here from
                // the current system state.
                LockScreenActivity.this.isAirplaneModeOn();
                LockScreenActivity.this.setDragListeners();
                LockScreenActivity.this.setTime();
                LockScreenActivity.this.isBluetoothOn();
                LockScreenActivity.this.wifiLevel();
                LockScreenActivity.this.mobilecheack();
                LockScreenActivity.this.gpsstate();
                LockScreenActivity.this.lv_notifications = (SwipeMenuListView) LockScreenActivity.view.findViewById(R.id.lv_notifications);
                // Registering before the adapter exists works because LocalBroadcastManager
                // delivers sendBroadcast on a main-thread handler, which cannot run until this
                // runnable returns.
                LocalBroadcastManager.getInstance(LockScreenActivity.this.mContext).registerReceiver(LockScreenActivity.this.onNotice, new IntentFilter("Msg"));
                LockScreenActivity.this.notificationAdapter = new CustomNotificationAdapter(LockScreenActivity.this.mContext, LockScreenActivity.this.notificationList);
                LockScreenActivity.this.lv_notifications.setAdapter(LockScreenActivity.this.notificationAdapter);
                LockScreenActivity.this.lv_notifications.setSwipeDirection(-1);
                LockScreenActivity.this.lv_notifications.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                    public void onSwipeEnd(int i) {
                        // The bounds check skips positions that no longer exist in the list, for
                        // example after a battery update removed rows.
                        if (i >= 0 && i < LockScreenActivity.this.notificationList.size()) {
                            LockScreenActivity.this.notificationList.remove(i);
                            LockScreenActivity.this.notificationAdapter.notifyDataSetChanged();
                        }
                    }

                    public void onSwipeStart(int i) {
                    }
                });
                LockScreenActivity.this.lv_notifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                        // Tapping a row first unlocks or shows the PIN pad, then fires the
                        // notification's PendingIntent; a cancelled PendingIntent throws and is
                        // only logged.
                        if (MySettings.getPasscodeEnable(LockScreenActivity.this.mContext)) {
                            LockScreenActivity.this.downLayoutVisible();
                        } else {
                            LockScreenActivity.this.clearAll();
                        }
                        try {
                            // Uses the tapped row position as a direct index into
                            // notificationList, which matches the adapter because both share the
                            // same list.
                            if (LockScreenActivity.this.notificationList.get(i).pendingIntent != null) {
                                LockScreenActivity.this.notificationList.get(i).pendingIntent.send();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Closes the lock screen when the activity is re-delivered with a "state" extra for a ringing
     * or off-hook call; other states and intents without extras change nothing.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            String state = intent.getExtras().getString("state");
            // The state text is compared with the TelephonyManager EXTRA_STATE constants, so an
            // idle state leaves the overlay in place.
            if (state != null && (state.equals(TelephonyManager.EXTRA_STATE_RINGING) || state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))) {
                // Removes the overlay directly instead of through clearAll, so the demo setting is
                // not reset on this path.
                mWindowManager.removeView(view);
                finish();
            }
        }
    }

    /**
     * Releases what the activity holds; the overlay itself is removed by clearAll and onNewIntent,
     * not here.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.cam != null) {
            this.cam.stopPreview();
            this.cam.setPreviewCallback(null);
            this.cam.release();
            this.cam = null;
        }
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        // The listener and mMediaSessionManager are both set in InitPlayer, so a non-null listener
        // means the manager exists too.
        if (this.mOnActiveSessionsChangedListener != null) {
            this.mMediaSessionManager.removeOnActiveSessionsChangedListener(this.mOnActiveSessionsChangedListener);
        }
        // unregisterReceiver throws IllegalArgumentException if the setup runnable never
        // registered mInfoReceiver; that exception also skips the local receiver's unregister
        // call.
        try {
            if (this.mInfoReceiver != null) {
                unregisterReceiver(this.mInfoReceiver);
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.onNotice);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the current raw screen_brightness value, which Android keeps in the 0 to 255 range, on
     * the brightness slider; a missing setting shows 0.
     */
    private void getBrightness() {
        int value = 0;
        try {
            value = Settings.System.getInt(this.mContext.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The raw setting goes straight into the slider, so the slider range decides how much of
        // the brightness range it can reach.
        this.brighness_boxed_vertical.setValue(value);
    }

    private void setBrightness(int i) {
        // Switch off automatic brightness before writing a manual value
        if (getBrightMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        // The slider value is written as is, with no scaling, and onPointsChanged has already
        // dropped values of 10 or less.
        Settings.System.putInt(getContentResolver(), "screen_brightness", i);
    }

    /**
     * Returns the brightness mode, or 0 on any error; 0 equals SCREEN_BRIGHTNESS_MODE_MANUAL, so a
     * failed read leaves the mode untouched in setBrightness.
     */
    protected int getBrightMode() {
        try {
            return Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
        } catch (Exception e) {
            Log.d("tag", e.toString());
            // Only the exception text is logged before falling back to the manual-mode value.
            return 0;
        }
    }

    /**
     * Fills the PIN dots one at a time: each call sets only the dot for the current length, and
     * earlier dots keep their filled image from previous calls. For example "4", "45", "452" fill
     * dots one, two and three in turn, and "4521" fills the fourth and triggers the password
     * check.
     */
    private void FeelDot(String str) {
        Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feelpass)).getBitmap();
        Bitmap bitmap3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.openpass)).getBitmap();
        // An empty entry resets all four dots to the open image; delete, cancel and a wrong entry
        // all come through here.
        if (str.length() == 0) {
            this.imgPass1.setImageBitmap(bitmap3);
            this.imgPass2.setImageBitmap(bitmap3);
            this.imgPass3.setImageBitmap(bitmap3);
            this.imgPass4.setImageBitmap(bitmap3);
            return;
        }
        // Lengths above four match no branch, so nothing changes for them.
        if (str.length() == 1) {
            this.imgPass1.setImageBitmap(bitmap2);
        }
        if (str.length() == 2) {
            this.imgPass2.setImageBitmap(bitmap2);
        }
        if (str.length() == 3) {
            this.imgPass3.setImageBitmap(bitmap2);
        }
        // Four digits is the only length checked against the stored password.
        if (str.length() == 4) {
            this.imgPass4.setImageBitmap(bitmap2);
            // An exact match with MySettings.getPassword unlocks through clearAll.
            if (MySettings.getPassword(this.mContext).equals(str)) {
                clearAll();
            } else {
                try {
                    // A wrong entry shakes the PIN layout and vibrates for 200 ms when vibration
                    // is enabled.
                    view.findViewById(R.id.shakelayout).startAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.shake));
                    if (MySettings.getVibrate(this.mContext)) {
                        this.vibrator.vibrate(200);
                    }
                    // Clearing passcode and calling FeelDot again with the empty string resets all
                    // four dots; the nested call returns at once through the empty-entry branch.
                    this.passcode = "";
                    FeelDot(this.passcode);
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Unlocks or shows the PIN pad, then opens the wireless settings screen instead of changing
     * the airplane mode setting itself.
     */
    public void modifyAirplanemode() {
        if (MySettings.getPasscodeEnable(this.mContext)) {
            downLayoutVisible();
        } else {
            clearAll();
        }
        try {
            // A missing settings activity raises ActivityNotFoundException, which is only logged.
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Sets the airplane tile icon from the airplane_mode_on setting, treating any value other than
     * 0 as on and a missing value as off.
     */
    public void isAirplaneModeOn() {
        boolean airplaneModeOn;
        // From API 17 the setting lives in Settings.Global; older versions keep it in
        // Settings.System.
        if (Build.VERSION.SDK_INT >= 17) {
            if (Settings.Global.getInt(getContentResolver(), "airplane_mode_on", 0) == 0) {
                airplaneModeOn = false;
            } else {
                airplaneModeOn = true;
            }
        } else if (Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) == 0) {
            airplaneModeOn = false;
        } else {
            airplaneModeOn = true;
        }
        if (airplaneModeOn) {
            this.airplane_iv.setImageResource(R.drawable.airplane_on);
        } else {
            this.airplane_iv.setImageResource(R.drawable.airplane_off);
        }
    }

    /**
     * A missing adapter shows the off icon, the same as a disabled one.
     */
    private void isBluetoothOn() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null && defaultAdapter.isEnabled()) {
            this.bluetooth_im.setImageResource(R.drawable.bluetooth_on);
        } else {
            this.bluetooth_im.setImageResource(R.drawable.bluetooth_off);
        }
    }

    /**
     * The data tile icon follows isMobileDataEnable; it is refreshed at setup and on each up or
     * down swipe, as no broadcast handled here covers mobile data.
     */
    private void mobilecheack() {
        if (isMobileDataEnable()) {
            this.data_iv.setImageResource(R.drawable.dataconnection_on);
        } else {
            this.data_iv.setImageResource(R.drawable.dataconnection_off);
        }
    }

    /**
     * Any failure in the reflective call, such as the method not existing, leaves the result
     * false, so the tile then shows data as off.
     */
    public boolean isMobileDataEnable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean enabled = false;
        try {
            // getMobileDataEnabled is hidden, so it is called through reflection
            Method method = connectivityManager.getClass().getDeclaredMethod("getMobileDataEnabled");
            // setAccessible lets the non-public method be invoked; the Boolean result is unboxed
            // into the return value.
            method.setAccessible(true);
            enabled = (Boolean) method.invoke(connectivityManager);
        } catch (Exception unused) {
        }
        return enabled;
    }

    /**
     * Moves the view from its place down by one parent height over 500 ms, speeding up as it goes.
     */
    private Animation outToBottomAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    /**
     * The reverse move: starts one parent height below and ends in place, also 500 ms with
     * acceleration.
     */
    private Animation outFromBottomAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        return translateAnimation;
    }

    /**
     * Fills the clock and date labels in the default locale; called at setup and on each
     * TIME_TICK.
     */
    private void setTime() {
        // "h:mm" is a 12-hour clock without an AM or PM marker, so 14:05 shows as "2:05".
        this.tv_time.setText(new SimpleDateFormat("h:mm").format(new Date()));
        // The date line is built as the full weekday name, a comma, the day of the month as a
        // plain number and the abbreviated month name.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String month = new SimpleDateFormat("MMM").format(Calendar.getInstance().getTime());
        this.tv_date.setText(new SimpleDateFormat("EEEE").format(new Date()) + ", " + day + " " + month);
    }

    /**
     * Maps the current connection RSSI to four levels, 0 to 3, with one icon per level.
     */
    public void wifiLevel() {
        // calculateSignalLevel with 4 levels returns 0 to 3, so each value has its own branch
        // below.
        int calculateSignalLevel = WifiManager.calculateSignalLevel(((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi(), 4);
        Log.i("Level", String.valueOf(calculateSignalLevel));
        if (calculateSignalLevel == 0) {
            this.iv_wifiInfo.setImageResource(R.drawable.wifi_level_one);
        } else if (calculateSignalLevel == 1) {
            this.iv_wifiInfo.setImageResource(R.drawable.wifi_level_two);
        } else if (calculateSignalLevel == 2) {
            this.iv_wifiInfo.setImageResource(R.drawable.wifi_level_three);
        } else if (calculateSignalLevel == 3) {
            this.iv_wifiInfo.setImageResource(R.drawable.wifi_level_full);
        }
    }

    /**
     * Only stores the holder; the camera is opened later, by turnFlashOnOff through acquireCamera.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * When the surface goes away the camera is released, which also turns the torch off, though
     * isFlashOn and the icon are not reset here.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Opens the default camera once and binds its preview to the given holder; turnFlashOnOff
     * later starts that preview with torch mode set.
     */
    private void acquireCamera(SurfaceHolder holder) {
        if (this.cam == null) {
            try {
                this.cam = Camera.open();
                this.params = this.cam.getParameters();
                // An exception from here on leaves an opened camera, which the catch releases so
                // it is not held.
                this.cam.setPreviewDisplay(holder);
            } catch (Exception e) {
                // A null cam means Camera.open itself failed, for example because the camera is
                // busy, and only a toast is shown.
                if (this.cam == null) {
                    Toast.makeText(this.mContext, "Phone restart required for this feature.!", Toast.LENGTH_SHORT).show();
                } else {
                    this.cam.release();
                    this.cam = null;
                }
            }
        }
    }

    /**
     * Stops the preview, clears the preview callback and releases the device; a null camera makes
     * this a no-op, so repeated calls are fine.
     */
    private void releaseCamera() {
        if (this.cam != null) {
            this.cam.stopPreview();
            this.cam.setPreviewCallback(null);
            this.cam.release();
            this.cam = null;
        }
    }

    /**
     * Updates the battery icon from a BATTERY_CHANGED intent and, when not charging, removes
     * notifications posted by "android" or "com.android.systemui".
     */
    public void batteryInfo(Intent intent) {
        int status = intent.getIntExtra("status", 0);
        // A full battery counts as charging, so the charging icon is shown and the level icon is
        // not.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        if (charging) {
            this.BatteryInfo.setImageResource(R.drawable.charging);
            return;
        }
        // Drop system notifications once the device is no longer charging
        int size = this.notificationList.size();
        // Each outer pass removes at most one system entry and then breaks, so looping size times
        // can remove up to every entry; for example two system rows among five take two passes to
        // clear.
        for (int i = 0; i < size; i++) {
            for (int i2 = 0; i2 < this.notificationList.size(); i2++) {
                if (this.notificationList.get(i2).pack.equals("android") || this.notificationList.get(i2).pack.equals("com.android.systemui")) {
                    this.notificationList.remove(i2);
                    break;
                }
            }
        }
        // The null check covers a battery update that arrives before the adapter has been created.
        if (this.notificationAdapter != null) {
            this.notificationAdapter.notifyDataSetChanged();
        }
        // levels reads RecIntent, which mInfoReceiver set to this same intent before calling here.
        levels();
    }

    /**
     * Picks the battery icon from the raw level extra: below 20 one bar, 20 to 44 two, 45 to 64
     * three, 65 to 89 four, 90 to 100 full. For example 50 shows three bars; values above 100
     * leave the icon unchanged.
     */
    public void levels() {
        // The level is used as a percentage directly, without dividing by the "scale" extra.
        int intExtra = this.RecIntent.getIntExtra("level", 0);
        if (intExtra < 20) {
            this.BatteryInfo.setImageResource(R.drawable.battery_level_one);
        } else if (intExtra >= 20 && intExtra < 45) {
            this.BatteryInfo.setImageResource(R.drawable.battery_level_two);
        } else if (intExtra >= 45 && intExtra < 65) {
            this.BatteryInfo.setImageResource(R.drawable.battery_level_three);
        } else if (intExtra >= 65 && intExtra < 90) {
            this.BatteryInfo.setImageResource(R.drawable.battery_level_four);
        } else if (intExtra >= 90 && intExtra <= 100) {
            this.BatteryInfo.setImageResource(R.drawable.battery_full);
        }
    }

    /**
     * The networkInfo extra of a Wi-Fi STATE_CHANGE intent decides both icons; connected shows the
     * signal strength icon and the on tile.
     */
    private void isWifiOn() {
        if (((NetworkInfo) this.RecIntent.getParcelableExtra("networkInfo")).isConnected()) {
            this.iv_wifiInfo.setVisibility(View.VISIBLE);
            this.wifi_iv.setImageResource(R.drawable.wifi_on);
            return;
        }
        this.iv_wifiInfo.setVisibility(View.GONE);
        this.wifi_iv.setImageResource(R.drawable.wifi_off);
    }

    /**
     * Only the "gps" provider is checked, so network-based location alone still shows the off
     * icon.
     */
    public void gpsstate() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled("gps")) {
            this.location_iv.setImageResource(R.drawable.gps_on);
        } else {
            this.location_iv.setImageResource(R.drawable.gps_off);
        }
    }

    /**
     * Toggles the torch using the camera kept in cam. Turning on opens the camera if needed, sets
     * torch mode and starts the preview; turning off sets mode "off", stops the preview and
     * releases the camera, so it is held only while the torch is lit.
     */
    private void turnFlashOnOff() {
        if (!this.isFlashOn) {
            // If acquireCamera failed, params or cam are null, and the resulting exception lands
            // in the catch below, which resets the torch state.
            acquireCamera(this.surfaceHolder);
            try {
                // Uses the parameters read when the camera was opened.
                this.params.setFlashMode("torch");
                this.cam.setParameters(this.params);
                this.cam.startPreview();
                this.flash_iv.setImageResource(R.drawable.torch_on);
                this.isFlashOn = true;
            } catch (Exception unused) {
                this.flash_iv.setImageResource(R.drawable.torch_off);
                this.isFlashOn = false;
                releaseCamera();
            }
        } else if (this.cam != null) {
            // Fresh parameters are read before switching off because the camera may have changed
            // them since it was opened.
            try {
                // Every path out of the off branch ends with the camera released and the flag
                // false, whether or not the calls succeed.
                this.params = this.cam.getParameters();
                this.params.setFlashMode("off");
                this.cam.setParameters(this.params);
                this.cam.stopPreview();
                this.flash_iv.setImageResource(R.drawable.torch_off);
                this.isFlashOn = false;
                releaseCamera();
            } catch (Exception unused2) {
                releaseCamera();
                this.flash_iv.setImageResource(R.drawable.torch_off);
                this.isFlashOn = false;
            }
        } else {
            // A marked-on torch with no camera, as after surfaceDestroyed released it, only has
            // its icon and flag reset.
            this.flash_iv.setImageResource(R.drawable.torch_off);
            this.isFlashOn = false;
        }
    }

    /**
     * Reads accelerometer_rotation and writes the opposite value through
     * Constants.setAutoOrientationEnabled, so each call toggles auto-rotation and updates the icon
     * to match.
     */
    public void isAutoRotateOn() {
        if (Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0) == 1) {
            this.isRotationOn = true;
        } else {
            this.isRotationOn = false;
        }
        // isRotationOn holds the state before the toggle; false means rotation was off and is now
        // switched on.
        if (!this.isRotationOn) {
            Constants.setAutoOrientationEnabled(this.mContext, true);
            this.rotate_iv.setImageResource(R.drawable.rotation_on);
            return;
        }
        Constants.setAutoOrientationEnabled(this.mContext, false);
        this.rotate_iv.setImageResource(R.drawable.rotation_off);
    }

    /**
     * On API 23 and later sets the interruption filter when notification policy access is granted;
     * otherwise it unlocks or shows the PIN pad and opens the access settings screen. Below API 23
     * nothing happens.
     */
    protected void changeInterruptionFiler(int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Without policy access, setInterruptionFilter would throw a SecurityException, so the
            // settings screen is opened instead.
            if (this.mNotificationManager.isNotificationPolicyAccessGranted()) {
                this.mNotificationManager.setInterruptionFilter(i);
                return;
            }
            // The lock screen is dismissed, or the PIN pad shown, first so the access settings
            // screen can be reached.
            if (MySettings.getPasscodeEnable(this.mContext)) {
                downLayoutVisible();
            } else {
                clearAll();
            }
            startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
        }
    }

    /**
     * Sends one media key press to the current session controller; if none is known, it first
     * tries to find a playing session, and if that fails the key is dropped.
     */
    void mediaFunciton(int i) {
        // InitPlayer is tried only when this app is an enabled notification listener, since
        // getActiveSessions needs that access.
        if (enabledNotificationListeners() && this.mMediaController == null && Build.VERSION.SDK_INT >= 21) {
            InitPlayer();
        }
        if (this.mMediaController != null) {
            // A down then an up event with the same key code make one complete press, each stamped
            // with the uptime at its creation.
            long uptimeMillis = SystemClock.uptimeMillis();
            this.mMediaController.dispatchMediaButtonEvent(new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, i, 0));
            long uptimeMillis2 = SystemClock.uptimeMillis();
            this.mMediaController.dispatchMediaButtonEvent(new KeyEvent(uptimeMillis2, uptimeMillis2, KeyEvent.ACTION_UP, i, 0));
        }
    }

    /**
     * Returns true when any entry of the colon-separated enabled_notification_listeners setting is
     * a component of this package; on false it writes a hint into the music title.
     */
    private boolean enabledNotificationListeners() {
        try {
            String packageName = getPackageName();
            // The setting holds flattened ComponentName strings; an empty or missing value leaves
            // strArr null and the loop is skipped.
            String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            String[] strArr = null;
            if (!TextUtils.isEmpty(string)) {
                strArr = string.split(":");
            }
            if (strArr != null) {
                // Entries that unflattenFromString cannot parse give null and are skipped.
                for (String unflattenFromString : strArr) {
                    ComponentName unflattenFromString2 = ComponentName.unflattenFromString(unflattenFromString);
                    if (unflattenFromString2 != null && TextUtils.equals(packageName, unflattenFromString2.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        // Reached only when no component of this package was found or the lookup threw.
        try {
            ((TextView) view.findViewById(R.id.music_tv)).setText("Enable music Settings");
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * Needs API 21. Registers the session listener once, then reads the active sessions for this
     * app's NotificationService component and lets musicDetail pick a playing one.
     */
    private void InitPlayer() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        try {
            this.mMediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            ComponentName componentName = new ComponentName(this, NotificationService.class);
            // The null check keeps repeated swipes and key presses from registering more than one
            // listener.
            if (this.mOnActiveSessionsChangedListener == null) {
                this.mOnActiveSessionsChangedListener = new mOnActiveSessionsChangedListener();
                this.mMediaSessionManager.addOnActiveSessionsChangedListener(this.mOnActiveSessionsChangedListener, componentName);
            }
            // getActiveSessions throws SecurityException when the listener component is not
            // enabled; the outer catch swallows it and nothing is shown.
            synchronized (this) {
                this.mMediaControllerList = this.mMediaSessionManager.getActiveSessions(componentName);
                musicDetail();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Picks the first controller whose playback state is STATE_PLAYING, shows its metadata and
     * registers the shared callback on it; with no playing session mMediaController keeps its
     * previous value.
     */
    private void musicDetail() {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                if (this.mCallback == null) {
                    this.mCallback = new MyCallback();
                }
                // Attach to the first session that is currently playing
                Iterator<MediaController> it = this.mMediaControllerList.iterator();
                // A null mMediaControllerList throws here and the catch swallows it, leaving the
                // player untouched.
                while (it.hasNext()) {
                    MediaController next = it.next();
                    if (next.getPlaybackState() != null && next.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        this.mMediaController = next;
                        setMediaMetadataToView(next.getMetadata());
                        next.registerCallback(this.mCallback);
                        return;
                    }
                }
            } catch (Throwable th) {
                th.getMessage();
            }
        }
    }

    /**
     * Shows the track title if present and non-empty, then the album art: a URI when one is given,
     * otherwise the embedded ALBUM_ART bitmap scaled with musicaiv.scaleBitmap to the
     * music_photo_art_size dimension.
     */
    private void setMediaMetadataToView(MediaMetadata mediaMetadata) {
        try {
            if (mediaMetadata != null && Build.VERSION.SDK_INT >= 21) {
                String title = mediaMetadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                String artUri = mediaMetadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                // An empty or missing title keeps the previous text, including the hint set by
                // enabledNotificationListeners.
                if (title != null && !title.isEmpty()) {
                    ((TextView) view.findViewById(R.id.music_tv)).setText(title);
                }
                // A non-empty art URI is preferred over the embedded bitmap.
                if (artUri != null && !artUri.isEmpty()) {
                    ((ImageView) view.findViewById(R.id.music_icon_iv)).setImageURI(Uri.parse(artUri));
                } else {
                    // Without a URI the embedded bitmap is used; when there is none, the previous
                    // artwork stays.
                    Bitmap bitmap = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    if (bitmap != null) {
                        ((ImageView) view.findViewById(R.id.music_icon_iv)).setImageBitmap(musicaiv.scaleBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.music_photo_art_size)));
                        return;
                    }
                    Bitmap bitmap2 = mediaMetadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    if (bitmap2 != null) {
                        ((ImageView) view.findViewById(R.id.music_icon_iv)).setImageBitmap(musicaiv.scaleBitmap(bitmap2, getResources().getDimensionPixelSize(R.dimen.music_photo_art_size)));
                    }
                }
            }
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * False until task has assigned mAudioManager, so a swipe before setup finishes counts as no
     * music playing.
     */
    private boolean isMusicActive() {
        return this.mAudioManager != null && this.mAudioManager.isMusicActive();
    }
}
