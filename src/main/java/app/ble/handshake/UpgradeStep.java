/*
 * Abstract upgrade step with four lifecycle hooks, a dispatch-adapter callback, and a context that
 * FirmwareUpgradeManager.addTask fills in.
 */
package app.ble.handshake;

import androidx.compose.foundation.text.selection.t_2;

import app.bluetooth2.BleResponse;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.EventBus;

public abstract class UpgradeStep {
    public DispatchAdapter callback;
    public t_2 context;

    public abstract void onStart();

    public abstract void onMessage(BleResponse response);

    public abstract void onCancel();

    public abstract void onEnd();

    public final void log(String s) {
        // Messages are posted to EventBus as NameHolder events only once context is set; before
        // addTask they are dropped.
        if (this.context != null) {
            EventBus bus = EventBus.getDefault();
            NameHolder h = new NameHolder();
            h.name = s;
            bus.post(h);
        }
    }
}
