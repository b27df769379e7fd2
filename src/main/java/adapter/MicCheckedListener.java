package adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.CompoundButton;

import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicType;
import com.velronor.moudle.camera.view.MicView;

import logging.PlatformAdapter;
import logging.PreferencesUtils;

/**
 * Listener for handling checked state changes of microphone switches.
 */
public final class MicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MicAdapter adapter;
    public final MicInfo micInfo;

    /**
     * Constructor for MicCheckedListener.
     *
     * @param adapter The MicAdapter this listener is attached to.
     * @param micInfo The MicInfo containing the microphone data.
     */
    public MicCheckedListener(MicAdapter adapter, MicInfo micInfo) {
        this.adapter = adapter;
        this.micInfo = micInfo;
    }

    /**
     * Called when a switch or toggle button is checked or unchecked.
     *
     * @param compoundButton The CompoundButton whose checked state changed.
     * @param z true if the button is now checked, false if it is now unchecked.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // setChecked calls made while binding also reach this listener. isPressed lets only a real
        // touch write the preference and send the message.
        if (compoundButton.isPressed()) {
            if (this.micInfo.getType() == MicType.MIKE_ADD) {
                MicView micView = this.adapter.micView;
                // "2" when the switch is on, "1" when it is off
                String state;
                if (z) {
                    state = "2";
                } else {
                    state = "1";
                }
                // MicAdapter reads "1" back as the switch being off when it binds, so these two
                // values must stay paired. The same string is sent as message 500.
                PreferencesUtils.putStringPref(micView.context, "MIKE_ADD_STATE", state);
                Handler handler = micView.handler;
                Message message = handler.obtainMessage();
                message.what = 500;
                message.obj = state;
                handler.sendMessage(message);
                PlatformAdapter.getInstance();
                MicView.updateMicState(micView.micItems, z, MicType.MIKE_ADD);
            } else if (this.micInfo.getType() == MicType.MUSIC) {
                // MUSIC only forwards the new state to the view and stores nothing here. Other
                // types ignore the switch.
                this.adapter.micView.setMusicEnabled(z);
            }
        }
    }
}
