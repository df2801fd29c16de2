/*
 * Checks what the lock screen shows when it comes up and the ways it goes away: the overlay with
 * clock, date and wallpaper, a wallpaper file picked up from Pictures, the swipe that unlocks, and
 * the passcode pad with right, wrong, deleted and cancelled input. Each test drives the activity
 * only through LockScreenTestBase's helpers.
 */
package com.talvelor.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LockScreenActivityTest extends LockScreenTestBase {

    @Test
    public void lockScreenShowsOverlayClockAndWallpaper() {
        start();
        assertTrue(LockScreenActivity.view.isAttachedToWindow());
        assertNull(ShadowToast.getLatestToast());
        Date now = new Date();
        assertEquals(new SimpleDateFormat("h:mm").format(now), ((TextView) find(R.id.tv_time)).getText().toString());
        // The date line starts with the full weekday name followed by a comma and a space.
        assertTrue(((TextView) find(R.id.tv_date)).getText().toString().startsWith(new SimpleDateFormat("EEEE").format(now) + ", "));
        Bitmap wallpaper = shownBitmap(R.id.main_bg);
        // With no wallpaper file, the default image is 9 pixels wide and its pixel at (4, 8) is
        // the gray 40, 40, 40.
        assertEquals(9, wallpaper.getWidth());
        assertEquals(Color.rgb(40, 40, 40), wallpaper.getPixel(4, 8));
    }

    @Test
    public void wallpaperInPicturesIsLoadedThroughPicasso() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Written under the exact file name the activity loads from Pictures.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "ios12lockwallpaper.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        start();
        // Picasso decodes off the main thread, so the loop sleeps 50 ms and idles up to 100 times,
        // about 5 seconds, until the image view gets a drawable.
        for (int i = 0; i < 100 && ((ImageView) find(R.id.main_bg)).getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // 30 is the width of the written file, not the 9 of the default wallpaper.
        assertEquals(30, shownBitmap(R.id.main_bg).getWidth());
    }

    @Test
    public void swipeRightUnlocks() {
        start();
        // The demo flag is true while locked and cleared by the unlock.
        assertTrue(demo());
        swipeRight();
        assertFalse(LockScreenActivity.view.isAttachedToWindow());
        assertTrue(activity.isFinishing());
        assertFalse(demo());
    }

    @Test
    public void passcodeUnlocksWithTheRightDigits() {
        setPasscode("1234");
        start();
        swipeRight();
        assertEquals(View.VISIBLE, find(R.id.downView).getVisibility());
        assertTrue(locked());
        type("12");
        // a dot fills for each digit typed
        assertEquals(Color.WHITE, shownBitmap(R.id.imgpass2).getPixel(8, 8));
        // The third dot is still the empty gray 142, 142, 147.
        assertEquals(Color.rgb(142, 142, 147), shownBitmap(R.id.imgpass3).getPixel(8, 8));
        type("34");
        assertFalse(locked());
    }

    @Test
    public void wrongCodeShakesAndClearsDeleteClearsCancelHidesThePad() {
        setPasscode("1234");
        start();
        swipeRight();
        // Four digits with the last one wrong.
        type("1235");
        assertTrue(locked());
        // A running animation on shakelayout is the shake.
        assertTrue(find(R.id.shakelayout).getAnimation() != null);
        // A digit typed and then deleted, so nothing is pending when cancel hides the pad.
        type("9");
        find(R.id.txt_delete).performClick();
        find(R.id.txt_cancel).performClick();
        assertEquals(View.GONE, find(R.id.downView).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.topView).getVisibility());
        // what was typed before is gone, and the swipe shows the pad again
        swipeRight();
        assertEquals(View.VISIBLE, find(R.id.downView).getVisibility());
        type("1234");
        assertFalse(locked());
    }
}
