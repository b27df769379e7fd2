/*
 * GimbalHandler variant that sends selectProtocolVariant and the transfer command after the start
 * command's 102 reply. On the reply word that ExtCamHandler labels TEST_CONNECT it requests the
 * device name, and when the name reply arrives it sends the stop command.
 */
package app.ble.handshake;

import app.bluetooth2.BleResponse;
import app.protocol.ByteUtils;
import app.protocol.ProtocolFrame;
import com.calvetec.bean.BleBaseDevice;
import config.ProtocolConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ProtocolHandler extends GimbalHandler {
    public boolean started2;

    public ProtocolHandler(BleBaseDevice device) {
        super(device);
    }

    @Override
    public final void onStart() {
        // Unlike GimbalHandler.onStart, this neither logs nor resets ready and retryTask.
        started2 = false;
        new SendCommandTask(this, ProtocolConfig.INSTANCE.startCommand, 100).l();
    }

    @Override
    public final void onEnd() {
        cancelPending();
    }

    @Override
    public final void onMessage(BleResponse response) {
        ByteUtils.toHexString(response.data, false);
        byte[] bArr = response.data;
        if (ProtocolFrame.getCommand(bArr) == 102) {
            // Every 102 reply cancels the pending command, but only the first one starts the
            // transfer.
            cancelPending();
            if (!started2) {
                started2 = true;
                sendBytes(selectProtocolVariant());
                new SendCommandTask(this, ProtocolConfig.INSTANCE.transferCommand, 100).l();
                return;
            }
            return;
        }
        int i = ProtocolConfig.replyWord(bArr);
        if (i == -178937088) {
            cancelPending();
            new SendCommandTask(this, ProtocolConfig.INSTANCE.getDeviceNameCommand(), 300).l();
        } else if (i == -178937067) {
            cancelPending();
            // The name is taken from between a 4-byte head and a 4-byte tail: a 20-byte reply
            // gives 12 bytes read from offset 4. A reply shorter than 8 bytes makes allocate
            // throw.
            int deviceNameLength = bArr.length - 8;
            ByteBuffer deviceNameBuffer = ByteBuffer.allocate(deviceNameLength);
            deviceNameBuffer.put(bArr, 4, deviceNameLength);
            final byte[] deviceNameBytes = deviceNameBuffer.order(ByteOrder.LITTLE_ENDIAN).array();
            final String deviceName = new String(deviceNameBytes, StandardCharsets.UTF_8);
            sendBytes(ProtocolConfig.INSTANCE.stopCommand);
        }
    }
}
