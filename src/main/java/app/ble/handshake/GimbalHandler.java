/*
 * Gimbal transfer step. onStart sends the start command, and the first reply with command 102
 * launches a RetryCommandTask. Replies carrying one of the listed reply words cancel the pending
 * command and go to onResponse. finish sends the stop command twice and posts a
 * BooleanResultRunnable with the result a second later. ProtocolHandler extends this class and
 * replaces onStart, onMessage and onEnd.
 */
package app.ble.handshake;

import android.os.Handler;
import android.os.Looper;

import app.bluetooth2.BleResponse;
import app.protocol.ProtocolFrame;
import ble.transfer.BleFileTransfer;
import ble.transfer.RetryCommandTask;
import com.velronor.moudle.camera.view.BooleanResultRunnable;
import com.calvetec.bean.BleBaseDevice;
import config.ProtocolConfig;

public class GimbalHandler extends BleFileTransfer {
    public boolean ready = false;
    public RetryCommandTask retryTask = null;

    public GimbalHandler(BleBaseDevice device) {
        super(device);
    }

    @Override
    public void onStart() {
        log("Gimbal: start...");
        // Both fields are reset so that a new run can launch a fresh RetryCommandTask.
        ready = false;
        retryTask = null;
        new SendCommandTask(this, ProtocolConfig.INSTANCE.startCommand, 100).l();
    }

    @Override
    public final void finish(boolean success) {
        super.finish(success);
        ProtocolConfig s = ProtocolConfig.INSTANCE;
        sendBytes(s.stopCommand);
        sendBytes(s.stopCommand);
        // Posts a BooleanResultRunnable carrying 2 and the result to the main looper after 1000
        // ms.
        new Handler(Looper.getMainLooper()).postDelayed(new BooleanResultRunnable(
                this, 2, success
        ), 1000L);
    }

    @Override
    public void onMessage(BleResponse response) {
        int cmd = ProtocolFrame.getCommand(response.data);
        if (cmd == 102) {
            if (!ready) {
                log("Gimbal: start success...");
                ready = true;
                // An existing retry task blocks a second one; ready is already true at this point
                // either way.
                if (retryTask != null) {
                    return;
                }
                cancelPending();
                retryTask = new RetryCommandTask(this);
                retryTask.l();
            }
            return;
        }

        var response2 = response.data;
        int key = ProtocolConfig.replyWord(response2);
        switch (key) {
            case -1537891584:
            case -1537891499:
            case -1537891495:
            case -1537891470:
            case -1537891329:
            case -1537891073:
            case -1537890817:
            case -252684715:
            case -178937290:
            case -178937088:
            case -178937087:
            case -178937071:
            case -178937070:
            case -178937067:
            case -178937050:
            case -178937049:
            case -178937038:
            case -178937035:
            case -178937024:
                // -252684715 is in the case list but is ignored. The other listed words are
                // forwarded whether or not ready is set, and unlisted words are dropped without
                // cancelling anything.
                if (key == -252684715) {
                    return;
                }
                log("Gimbal: start 2 success...");
                cancelPending();
                onResponse(response2);
        }
    }
}
