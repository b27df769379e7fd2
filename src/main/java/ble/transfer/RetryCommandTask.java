package ble.transfer;

import app.ble.handshake.SendCommandTask;
import app.crypto.ProtocolConfig;

/**
 * Command task that sends the version-dependent key and the command key,
 * then reschedules itself with the task's interval.
 */
public final class RetryCommandTask extends SendCommandTask {

    public final BleFileTransfer device;

    public RetryCommandTask(BleFileTransfer device) {
        super(device, null);
        this.device = device;
    }

    @Override
    public final void l() {
        BleFileTransfer dev = device;
        // Clears every pending handler callback first, so repeated starts leave only the single
        // reschedule queued below.
        dev.cancelPending();

        // select the key variant for the device's firmware version
        byte[] variant = BleFileTransfer.selectProtocolVariant();
        dev.prepareAndSend(variant);

        // then send the command key
        dev.prepareAndSend(ProtocolConfig.INSTANCE.keyCommand);

        // Runs l again after interval milliseconds.
        dev.postDelayed2(this, I);
    }
}
