/*
 * Shows the phone's signal strength as one of five bar images in whatever ImageView it has been
 * given.
 */
package com.talvelor.model;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.widget.ImageView;

import com.talvelor.R;

public class MyPhoneStateListener extends PhoneStateListener {
    /**
     * Indexed by SignalStrength.getLevel(), which runs from 0 to 4, so level 3 shows
     * sim_level_three.
     */
    private static final int[] LEVELS = {R.drawable.sim_level_zero, R.drawable.sim_level_one, R.drawable.sim_level_two, R.drawable.sim_level_three, R.drawable.sim_level_four};
    private ImageView imageView;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Updates are dropped until setImageView has been called.
        if (this.imageView != null) {
            this.imageView.setImageResource(LEVELS[signalStrength.getLevel()]);
        }
    }
}
