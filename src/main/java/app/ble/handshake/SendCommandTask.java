package app.ble.handshake;

import androidx.activity.d_2;
import ble.transfer.BleFileTransfer;

public class SendCommandTask extends d_2 {
    public final BleFileTransfer handler;

    public SendCommandTask(BleFileTransfer handler, byte[] command) {
        // Without an explicit timeout, 200 is passed.
        super(handler, command, 200);
        this.handler = handler;
    }

    public SendCommandTask(BleFileTransfer handler, byte[] command, int timeout) {
        super(handler, command, timeout);
        this.handler = handler;
    }

    @Override
    public void l() {
        BleFileTransfer h = this.handler;
        h.cancelPending();
        h.prepareAndSend((byte[]) this.a);
        h.postDelayed2(this, I);
    }
}
