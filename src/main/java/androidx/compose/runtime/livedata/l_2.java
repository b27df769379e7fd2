package androidx.compose.runtime.livedata;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.velronor.remote.remoteactivity.GoproSpeedFragment;
import com.velronor.remote.remoteactivity.SpeedFragment;
import com.velronor.remote.viewmodel.ConnectingRemoteState;

/**
 * Remote-state observers of the speed panels (app code the shrinker placed in this package):
 * kind 1 serves GoproSpeedFragment, kind 2 SpeedFragment. When the remote starts connecting
 * again, every axis goes back to its starting speed 1.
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
