/*
 * Shared setup and finger helpers for the lock screen tests: setUpHost resets state before each
 * test, start() builds the activity through its lifecycle, and the helpers find views in the
 * static overlay view and feed it touches and clicks. Helpers that change something idle the main
 * looper afterwards, so the next assertion sees the posted work done. A test must call start()
 * before any helper that uses find(), since the overlay view is null until then.
 */
package com.talvelor.activites;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.talvelor.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

// Starts LockScreenActivity as the phone would, and touches its views as a finger would
@RunWith(RobolectricTestRunner.class)
public abstract class LockScreenTestBase {
    Context context;
    ActivityController<LockScreenActivity> controller;
    LockScreenActivity activity;

    @Before
    public void setUpHost() {
        context = RuntimeEnvironment.getApplication();
        // On a phone the system creates Picasso's provider from the manifest; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvelor.com.squareup.picasso");
        // AsyncTask work runs at once on the calling thread, so background loading finishes before
        // the test's next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Both are static on the activity and would otherwise carry over from the previous test.
        LockScreenActivity.view = null;
        LockScreenActivity.timeout_mode = 0;
    }

    void start() {
        // setup() runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        activity = controller.get();
        idle();
    }

    void setPasscode(String code) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("passcode_enable", true).putString("password", code).commit();
    }

    static void idle() {
        // Moves the paused main looper 100 ms of simulated time ahead, running whatever was posted
        // for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View find(int id) {
        // The lock screen's views live in the overlay view, not in the activity's own content.
        return LockScreenActivity.view.findViewById(id);
    }

    static void drag(View target, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // One gesture: down, a move to the midpoint, a move to the end, then up, 10 ms apart and
        // sharing a single down time.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    // The swipe to the right on the lock screen that unlocks it, or opens the passcode pad
    static void swipeRight() {
        drag(find(R.id.topView), 100, 10, 250, 10);
    }

    static int shownResource(int viewId) {
        // Robolectric's drawable shadow records the resource id the drawable was created from.
        return shadowOf(((ImageView) find(viewId)).getDrawable()).getCreatedFromResId();
    }

    static Bitmap shownBitmap(int viewId) {
        // Only for views showing a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) find(viewId)).getDrawable()).getBitmap();
    }

    static void type(String digits) {
        for (char c : digits.toCharArray()) {
            // Each character is used as an index into the ten digit buttons, so only the
            // characters 0 to 9 are valid.
            find(new int[]{R.id.lnum0, R.id.lnum1, R.id.lnum2, R.id.lnum3, R.id.lnum4, R.id.lnum5, R.id.lnum6, R.id.lnum7, R.id.lnum8, R.id.lnum9}[c - '0']).performClick();
        }
    }

    boolean demo() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("demo", false);
    }

    boolean locked() {
        // Locked means the overlay is still attached and the activity is not finishing.
        return LockScreenActivity.view.isAttachedToWindow() && !activity.isFinishing();
    }
}
