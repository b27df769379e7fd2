package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicType;
import com.velronor.moudle.camera.view.MicView;

import java.util.Objects;

import java.util.ArrayList;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

/**
 * Listener for handling changes in microphone progress.
 */
public final class MicProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final MicAdapter adapter;
    public final MicInfo micInfo;

    /**
     * Constructor for MicProgressListener.
     *
     * @param adapter The MicAdapter this listener is attached to.
     * @param micInfo The MicInfo containing the microphone data.
     */
    public MicProgressListener(MicAdapter adapter, MicInfo micInfo) {
        // One listener is made per bind, and micInfo fixes which type it updates.
        this.adapter = adapter;
        this.micInfo = micInfo;
    }

    /**
     * Called when the progress of the SeekBar changes.
     *
     * @param seekBar The SeekBar whose progress has changed.
     * @param progress The current progress level.
     * @param fromUser A boolean value that is true if the progress change was initiated by the user.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; setProgress calls made while binding arrive with fromUser false and must
        // not save or send anything.
        if (fromUser) {
            MicView micView = this.adapter.micView;
            MicType micType = this.micInfo.getType();
            ArrayList micInfos = micView.micItems;
            // Every entry of the same type gets the new level, so duplicate types stay in step.
            for (int index = 0; index < micInfos.size(); index++) {
                if (((MicInfo) micInfos.get(index)).getType() == micType) {
                    ((MicInfo) micInfos.get(index)).setProgress(progress);
                }
            }
            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
            Objects.toString(micType);
            // Types without a branch below, such as NOISE_REDUCTION, only get the in-memory update
            // above. Nothing is stored or sent for them.
            Handler handler = micView.handler;
            Context context = micView.context;
            // Store the new level and forward it to the handler with a per-type message code
            if (micType == MicType.MIKE_ADD) {
                PreferencesUtils.putIntPref(context, progress, "MIKE_ADD_PROGRESS");
                Message message = handler.obtainMessage();
                message.what = 100;
                // obj is the boxed Integer level, so receivers must read it as Integer.
                message.obj = progress;
                handler.sendMessage(message);
            } else if (micType == MicType.CHECK_LISTENER) {
                PreferencesUtils.putIntPref(context, progress, "CHECK_LISTENER_PROGRESS");
                Message message = handler.obtainMessage();
                message.what = 200;
                message.obj = progress;
                handler.sendMessage(message);
            } else if (micType == MicType.SOUND_MIX) {
                PreferencesUtils.putIntPref(context, progress, "SOUND_MIX_PROGRESS");
                Message message = handler.obtainMessage();
                message.what = 300;
                message.obj = progress;
                handler.sendMessage(message);
            } else if (micType == MicType.MUSIC) {
                PreferencesUtils.putIntPref(context, progress, "MUSIC_PROGRESS");
                Message message = handler.obtainMessage();
                message.what = 400;
                message.obj = progress;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Called when the user starts touching the SeekBar.
     *
     * @param seekBar The SeekBar being touched.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Called when the user stops touching the SeekBar.
     *
     * @param seekBar The SeekBar being released.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
