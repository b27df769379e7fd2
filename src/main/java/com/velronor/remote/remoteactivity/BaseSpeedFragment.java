/*
 * Holds the speed, switch and progress values for the speed page, and starts a background update
 * whenever one of them changes. Each setter stores its value and then calls scheduleUpdate. That
 * call marks refreshing, binds the gimbal state from the BLE scanner singleton on first use, and
 * starts a new thread on every call.
 */
package com.velronor.remote.remoteactivity;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;
import androidx.fragment.app.Fragment;
import androidx.activity.DispatchRunnable;

public class BaseSpeedFragment extends Fragment
{
    public GimbalState motionState;

    public boolean refreshing = false;

    public int directionMode;
    public int directionValue;
    public int rollValue;
    public int directionEnabled;
    public int pitchingEnabled;
    public int rollEnabled;
    public int directionProgress;
    public int pitchingProgress;
    public int rollProgress;

    public final synchronized void scheduleUpdate()
    {
        this.refreshing = true;
        if (this.motionState == null)
        {
            // The state is bound only while the field is still null, so later calls reuse the
            // first state object they saw.
            this.motionState = BleScannerHolder.instance.protocolState;
        }

        // Runs the update on a background thread
        new Thread(new DispatchRunnable(this, 16)).start();
    }

    public final void setDirectionMode(int i)
    {
        this.directionMode = i;
        this.scheduleUpdate();
    }

    public final void setRollValue(int i)
    {
        this.rollValue = i;
        this.scheduleUpdate();
    }

    public final void setDirectionValue(int i)
    {
        this.directionValue = i;
        this.scheduleUpdate();
    }
}
