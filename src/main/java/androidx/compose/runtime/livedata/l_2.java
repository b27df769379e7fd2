package androidx.compose.runtime.livedata;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.velronor.remote.remoteactivity.GoproSpeedFragment;
import com.velronor.remote.remoteactivity.SpeedFragment;
import com.velronor.remote.viewmodel.ConnectedRemoteState;
import com.velronor.remote.viewmodel.ConnectingRemoteState;
import com.velronor.remote.viewmodel.IdleRemoteState;

import java.util.Timer;

import app.click.TimerActionTask;

/**
 * Remote-state observers of the speed panels (app code the shrinker placed in this package):
 * kind 1 serves GoproSpeedFragment, kind 2 SpeedFragment. When the remote starts connecting
 * again, every axis goes back to its starting speed 1. The action-camera remote's motion start
 * (IdleRemoteState) and stop (ConnectedRemoteState) buttons run GoproSpeedFragment's motion timer,
 * as the gimbal remote's motion switch runs SpeedFragment's (SwitchCheckedListener).
 */
public final class l_2 implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1 && value instanceof IdleRemoteState) {
            GoproSpeedFragment fragment = (GoproSpeedFragment) owner;
            fragment.timer = new Timer();
            fragment.task = new TimerActionTask(fragment, 4);
            synchronized (fragment) {
                fragment.motionDisabled = false;
                fragment.timer.schedule(fragment.task, 0L, 50L);
            }
            return;
        }
        if (kind == 1 && value instanceof ConnectedRemoteState) {
            ((GoproSpeedFragment) owner).stopMotionController();
            return;
        }
        if (!(value instanceof ConnectingRemoteState)) {
            Log.d("SpeedFragment", "onChanged: not belong me to handle");
            return;
        }
        if (kind == 1) {
            GoproSpeedFragment fragment = (GoproSpeedFragment) owner;
            fragment.directionSeekBar.setProgress(1);
            fragment.pitchingSeekBar.setProgress(1);
            fragment.rollSeekBar.setProgress(1);
            fragment.directionText.setText("1");
            fragment.pitchingText.setText("1");
            fragment.rollText.setText("1");
        } else {
            SpeedFragment fragment = (SpeedFragment) owner;
            fragment.directionSeekBar.setProgress(1);
            fragment.pitchingSeekBar.setProgress(1);
            fragment.rollSeekBar.setProgress(1);
            fragment.directionText.setText("1");
            fragment.pitchingText.setText("1");
            fragment.rollText.setText("1");
        }
    }
}
