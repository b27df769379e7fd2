/*
 * Runs a two-stage start handshake for one channel on top of BleFileTransfer. onStart sends a
 * start packet whose flag byte is 1, and prepareAndSend routes every write to AUX_UUID_1 as a
 * CONFIGURATION message. onMessage first waits for a command-234 reply that confirms this channel.
 * It then waits for one reply key that triggers a single transferCommand send, and for any of a
 * set of keys that end the exchange through onResponse. finish writes the packet with flag byte 2
 * twice and posts a delayed main-thread callback.
 */
package app.ble.handshake;

import android.os.Handler;
import android.os.Looper;

import app.bluetooth2.BleResponse;
import app.bluetooth2.BleScannerHolder;
import config.ProtocolConfig;
import app.protocol.ByteUtils;
import app.protocol.ProtocolFrame;
import ble.transfer.BleFileTransfer;
import ble.transfer.RetryCommandTask;
import com.velronor.moudle.camera.view.BooleanResultRunnable;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleMessage;

public class StartCommand extends BleFileTransfer {
    /**
     * Written into byte 1 of every start packet and compared with byte 7 of replies; it also
     * selects the device type name used in the log lines.
     */
    public final int channelId;
    /**
     * Ensures that repeated replies carrying the trigger key send transferCommand only once.
     */
    public boolean secondStartSent = false;
    /**
     * Becomes non-null after the first successful start reply, and the null check stops later
     * success replies from creating a second task.
     */
    public RetryCommandTask retryTask = null;

    public StartCommand(BleBaseDevice device, String str, int channelId) {
        super(device);
        this.channelId = channelId;
    }

    @Override
    public final void finish(boolean flag) {
        // The base finish runs first. Then the flag-2 packet is written twice, and the result flag
        // is handed, with 3, to BooleanResultRunnable, which is posted 1000 ms later on the main
        // looper.
        super.finish(flag);
        write(buildStartPacket(false));
        write(buildStartPacket(false));
        new Handler(Looper.getMainLooper()).postDelayed(new BooleanResultRunnable(this, 3, flag), 1000L);
    }

    /**
     * Frames command byte 234 with a 12-byte parameter. Byte 0 is 1 when withTimeout is true and 2
     * otherwise, byte 1 holds the low 8 bits of channelId, and the remaining ten bytes stay zero.
     * For example, channel 5 with withTimeout set gives 01 05 00 00 00 00 00 00 00 00 00 00.
     */
    public final byte[] buildStartPacket(boolean withTimeout) {
        byte[] param = new byte[12];
        param[0] = (byte) (withTimeout ? 1 : 2);
        param[1] = (byte) channelId;
        return ProtocolFrame.buildFrame((byte) 0, (byte) 234, param);
    }

    @Override
    public final void onMessage(BleResponse response) {
        byte[] data = response.data;
        ByteUtils.toHexString(data, true);
        byte cmd = ProtocolFrame.getCommand(data);

        // Command 234 frames are start replies: byte 6 is the status, byte 7 the channel and byte
        // 8 the result code. Replies for any other channel are ignored.
        if (cmd == (byte) 234) {
            int status = data[6];
            if (data[7] == channelId) {
                // Status 1 with code 1 means success. Status 1 with any other code cancels pending
                // work and logs a failure. Status 2 only cancels, and any other status does
                // nothing.
                if (status == 1) {
                    int code = data[8];
                    if (code == 1) {
                        log(BleCommandHandler.getDeviceTypeName(channelId).concat(": start success..."));
                        if (retryTask == null) {
                            cancelPending();
                            retryTask = new RetryCommandTask(this);
                            retryTask.l();
                        }
                    } else {
                        cancelPending();
                        log(BleCommandHandler.getDeviceTypeName(channelId).concat(": start failure..."));
                        ByteUtils.toHexString(new byte[]{(byte) code}, false);
                    }
                } else if (status == 2) {
                    cancelPending();
                }
            }
        } else {
            // Every other frame is reduced to a key by ProtocolConfig.replyWord. Keys not listed
            // below fall through with no effect.
            int key = ProtocolConfig.replyWord(data);
            switch (key) {
                // This key starts the second stage: transferCommand is sent through
                // SendCommandTask with 100, at most once per instance.
                case -252684715:
                    if (!secondStartSent) {
                        log(BleCommandHandler.getDeviceTypeName(channelId).concat(": start 2..."));
                        secondStartSent = true;
                        new SendCommandTask(this, ProtocolConfig.INSTANCE.transferCommand, 100).l();
                    }
                    break;
                // Each of these keys counts as second-stage success, so pending work is cancelled
                // before the raw frame is passed to onResponse.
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
                case -178937290:
                case -1537891584:
                case -1537891499:
                case -1537891495:
                case -1537891470:
                case -1537891329:
                case -1537891073:
                case -1537890817:
                    log(BleCommandHandler.getDeviceTypeName(channelId).concat(": start 2 success..."));
                    cancelPending();
                    onResponse(data);
                    break;
            }
        }
    }

    @Override
    public final void onStart() {
        log(BleCommandHandler.getDeviceTypeName(channelId).concat(": start..."));
        // The opening packet carries flag byte 1 and is passed to d_2 together with 400.
        byte[] start = buildStartPacket(true);
        new androidx.activity.d_2(this, start, 400).l();
    }

    @Override
    public final void prepareAndSend(byte[] data) {
        // All outgoing data from this transfer goes through the static scanner instance to
        // AUX_UUID_1, tagged as CONFIGURATION.
        BleScannerHolder.instance.send(data, BleMessage.Type.CONFIGURATION, BleUuids.AUX_UUID_1);
    }
}
