package com.talvelor.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvelor.activites.LockScreenActivity;

// Hands a call's state to the lock screen while it is up (its onNewIntent closes it on a ringing or answered call)
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (LockScreenActivity.view != null && LockScreenActivity.view.isAttachedToWindow() && intent.getExtras() != null) {
            Intent lockScreen = new Intent(context, LockScreenActivity.class);
            lockScreen.putExtras(intent.getExtras());
            lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockScreen);
        }
    }
}
