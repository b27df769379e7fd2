/*
 * Drives an external-camera transfer over BLE. onStart sends the start command, and the first
 * reply with command 102 switches to transfer mode by sending selectProtocolVariant and then the
 * transfer command. Later replies are sorted by their reply word: listed words cancel the pending
 * command, and TEST_CONNECT and CAM_TRANSFER, as the log switch labels them, steer the handshake.
 * The remaining listed words reach onResponse only once transferring2 is true. finish sends
 * closing commands and posts a BooleanResultRunnable with the result to the main looper a second
 * later.
 */
package app.ble.handshake;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bluetooth2.BleResponse;
import app.protocol.ProtocolFrame;
import ble.transfer.BleFileTransfer;
import com.velronor.moudle.camera.view.BooleanResultRunnable;
import com.calvetec.bean.BleBaseDevice;
import config.ProtocolConfig;

public final class ExtCamHandler extends BleFileTransfer {
    /**
     * Latches on the first 102 reply, so later 102 replies only cancel the pending command.
     */
    public boolean testSucceeded;
    /**
     * Set by the first 102 reply or the first CAM_TRANSFER reply; it stops the transfer from
     * restarting and gates forwarding to onResponse. onStart does not reset it.
     */
    public boolean transferring2;
    /**
     * Assigned once and never cleared, so extCamCommand is sent through it at most once per
     * instance.
     */
    public SendCommandTask testTask;

    public ExtCamHandler(BleBaseDevice device) {
        super(device);
    }

    @Override
    public final void onStart() {
        log("ExtCam: start...");
        testSucceeded = false;
        new SendCommandTask(this, ProtocolConfig.INSTANCE.startCommand, 100).l();
    }

    @Override
    public final void finish(boolean success) {
        // Runs the inherited finish first, then sends extCamCommand and the stop command. It then
        // posts a BooleanResultRunnable carrying 1 and the result to the main looper with a 1000
        // ms delay.
        super.finish(success);
        sendBytes(ProtocolConfig.extCamCommand());
        sendBytes(ProtocolConfig.INSTANCE.stopCommand);
        new Handler(Looper.getMainLooper()).postDelayed(new BooleanResultRunnable(
                this, 1, success
        ), 1000L);
    }

    @Override
    public final void onMessage(BleResponse response) {
        int cmd = ProtocolFrame.getCommand(response.data);
        if (cmd == 102) {
            cancelPending();
            if (!testSucceeded) {
                testSucceeded = true;
                transferring2 = true;
                log("ExtCam: start success...");
                sendBytes(selectProtocolVariant());
                new SendCommandTask(this, ProtocolConfig.INSTANCE.transferCommand, 100).l();
            }
        } else {
            byte[] bArr = response.data;
            // The name lookup below serves only the log; -252684715 is handled in the next switch
            // but has no name here, so it logs Unknown.
            int key = ProtocolConfig.replyWord(bArr);
            String keyDescription = switch (key) {
            case -178937290 -> "CAM_TRANSFER";
            case -178937088 -> "TEST_CONNECT";
            case -178937087 -> "GET_BOOT_VER";
            case -178937071 -> "GET_APP_VER";
            case -178937070 -> "SET_APP_VER";
            case -178937067 -> "GET_DEV_NAME";
            case -178937050 -> "GET_APP_TIME";
            case -178937049 -> "SET_APP_TIME";
            case -178937038 -> "GET_APP_SIZE";
            case -178937035 -> "SET_APP_SIZE";
            case -178937024 -> "GET_APP_STATUS";
            case -1537891584 -> "SET_APP_CURSOR";
            case -1537891499 -> "GET_APP_CURSOR";
            case -1537891495 -> "SET_APP_CRC32";
            case -1537891470 -> "RUN_APP";
            case -1537891329 -> "WRITE_AREA";
            case -1537891073 -> "WRITE_AREA_ENC1";
            case -1537890817 -> "WRITE_AREA_ENC2";
            default -> "Unknown";
            };
            Log.d("TAG", "handleBleResponse: cmd = " + keyDescription);
            // A reply word not listed here falls out of the switch untouched, and the pending
            // command keeps running.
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
                    cancelPending();
                    // TEST_CONNECT before transfer mode sends extCamCommand once and returns; once
                    // transferring2 is set, it falls through to onResponse like the other words.
                    if (key == -178937088 && !transferring2) {
                        log("ExtCam: test success...");
                        if (testTask == null) {
                            testTask = new SendCommandTask(this, ProtocolConfig.extCamCommand(), 100);
                            testTask.l();
                            return;
                        }
                        return;
                    }
                    if (key == -178937290) {
                        Log.d("TAG", "handleBleResponse: ext cam");
                        if (transferring2) {
                            return;
                        }
                        log("ExtCam: start transfer...");
                        transferring2 = true;
                        sendBytes(selectProtocolVariant());
                        new SendCommandTask(this, ProtocolConfig.INSTANCE.transferCommand, 100).l();
                        return;
                    }
                    // For example, a GET_APP_SIZE reply that arrives before either start path has
                    // set transferring2 only cancels the pending command.
                    if (transferring2) {
                        onResponse(bArr);
                    }
                    break;
            }
        }
    }
}
