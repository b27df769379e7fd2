/*
 * Thread that blocks on its own lock while the manager's notifier reports busy, then clears the
 * manager's static reconnectWaiter. If the timeout handler still holds message 4664, it removes
 * that message and calls reconnect with the stored callback, mode and listener. Busy is rechecked
 * only after the lock is notified or the wait wakes, and an interrupt ends the wait early.
 */
package app.ble.connect;

import app.callbacks3.DataCallback;
import app.protocol.command.ResponseCommand;
import ota.util.OtaLog;

/** Background thread that waits while the notifier is busy, then reconnects if the OTA connect timeout is still pending. */
public final class DeviceReconnectWaiter extends Thread {
    /**
     * Set true before each wait and false on interrupt, so it shows whether this thread has parked
     * on lock.
     */
    public boolean waiting;
    public final BleConnectManager manager;
    public final Object lock = new Object();
    public final ResponseCommand callback;
    public final int connectionMode;
    public final DataCallback connectListener;

    public DeviceReconnectWaiter(BleConnectManager manager,
                                 ResponseCommand callback,
                                 int connectionMode,
                                 DataCallback connectListener) {
        super("WaitDeviceReConnect");
        this.manager = manager;
        this.callback = callback;
        this.connectionMode = connectionMode;
        this.connectListener = connectListener;
    }

    @Override
    public void run() {
        BleConnectManager m = manager;
        OtaLog.logI(m.tag, "WaitDeviceReConnect start");
        synchronized (lock) {
            while (m.notifier.isBusy()) {
                try {
                    waiting = true;
                    Object lock = this.lock;
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    waiting = false;
                    break;
                }
            }
        }
        // Message 4664 still queued means the OTA connect timeout is still pending.
        boolean timedOut = m.timeoutHandler.hasMessages(4664);
        OtaLog.logI(m.tag, "wait over.... hasOTAConnectTimeout : " + timedOut);
        // Cleared whether or not a reconnect follows.
        BleConnectManager.reconnectWaiter = null;
        if (timedOut) {
            // Removing the message first stops the pending timeout from firing after the reconnect
            // begins.
            m.timeoutHandler.removeMessages(4664);
            m.reconnect(null, this.callback, this.connectionMode, this.connectListener);
        }
        OtaLog.logI(m.tag, "WaitDeviceReConnect end");
    }
}
