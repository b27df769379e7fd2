/*
 * Runnable that copies the registry's listener set into a new HashSet and steps through that copy.
 * It does nothing with each element and returns at once when the set is null.
 */
package app.ble.connect;

import app.ble.handshake.BleEventHolder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** Walks a snapshot of the registered listeners. */
public final class CallbackNotifier implements Runnable {
    public final int type;
    public final ListenerRegistry holder;

    /**
     * The two boolean arguments are ignored, and type is always 2.
     */
    public CallbackNotifier(ListenerRegistry holder, boolean a, boolean b) {
        this.type = 2;
        this.holder = holder;
    }

    /**
     * The Object argument is ignored, and type takes the given int.
     */
    public CallbackNotifier(ListenerRegistry holder, Object a, int i) {
        this.type = i;
        this.holder = holder;
    }

    @Override
    public void run() {
        ListenerRegistry h = this.holder;
        if (h.listeners == null)
            return;
        // Walking a copy keeps later changes to the registry's live set out of this loop.
        Set<BleEventHolder> copy = new HashSet<>(h.listeners);
        Iterator<BleEventHolder> it = copy.iterator();
        while (it.hasNext()) {
            it.next();
        }
    }
}
