package app.task;

import app.home.HomeProFragment;

/**
 * Posted by the home screen once its list is built. Mode 1 refreshes the home fragment's device
 * state: the connected products go into the list and the Bluetooth icon follows the connection.
 */
public final class ZoomRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ZoomRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ((HomeProFragment) target).refreshBleState();
        }
    }
}
