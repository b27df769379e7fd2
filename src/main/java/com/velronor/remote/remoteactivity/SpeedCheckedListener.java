/*
 * Listener for one axis's enable switch. It stores the checked state as 1 or 0 in that axis's
 * enabled field on the fragment and then calls scheduleUpdate. Mode 0 is direction, 1 is pitching,
 * and any other value is roll.
 */
package com.velronor.remote.remoteactivity;

import android.widget.CompoundButton;

public final class SpeedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GoproSpeedFragment fragment;

    public SpeedCheckedListener(GoproSpeedFragment goproSpeedFragment, int i) {
        this.mode = i;
        this.fragment = goproSpeedFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                BaseSpeedFragment baseSpeedFragment = this.fragment;
                baseSpeedFragment.directionEnabled = z ? 1 : 0;
                baseSpeedFragment.scheduleUpdate();
                return;
            case 1:
                BaseSpeedFragment baseSpeedFragment2 = this.fragment;
                baseSpeedFragment2.pitchingEnabled = z ? 1 : 0;
                baseSpeedFragment2.scheduleUpdate();
                return;
            // Any mode other than 0 or 1, not only 2, writes the roll flag.
            default:
                BaseSpeedFragment baseSpeedFragment3 = this.fragment;
                baseSpeedFragment3.rollEnabled = z ? 1 : 0;
                baseSpeedFragment3.scheduleUpdate();
                return;
        }
    }
}
