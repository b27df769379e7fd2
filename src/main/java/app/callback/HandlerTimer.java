/*
 * Runs a background thread that sleeps for a fixed interval and then calls onTick on the holder's
 * handler, until running is false or that handler is null. On exit it clears the manager target's
 * scanThread only if that field still refers to this thread.
 */
package app.callback;

import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import ota.util.OtaLog;

public final class HandlerTimer extends Thread {
    public volatile boolean running;
    public final long interval;
    public final DataHandler2 holder;
    public final CallbackHolder manager;

    public HandlerTimer(DataHandler2 holder, long interval, CallbackHolder manager) {
        super("TimerThread");
        this.holder = holder;
        this.interval = interval;
        this.manager = manager;
    }

    @Override
    public final void run() {
        while (running) {
            try {
                // An interrupt only cuts this sleep short; the loop goes on and still ticks.
                sleep(interval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Read again on each pass, so clearing the handler stops ticking after the current
            // sleep.
            final DataHandler h = (DataHandler) holder.handler;
            if (h == null) break;
            h.onTick();
        }
        running = false;
        OtaLog.warn("DataHandler", "TimerThread is end....name : " + getName());
        if (manager != null) {
            final long id = this.getId();
            DataHandler rawHandler = (DataHandler) manager.target;
            // Only clear the handler's thread reference if it still points at this timer
            if (rawHandler.scanThread != null && rawHandler.scanThread.getId() == id)
            rawHandler.scanThread = null;
        }

    }

    @Override
    public final synchronized void start() {
        // Set before super.start so that run sees true on its first loop check.
        running = true;
        super.start();
        OtaLog.warn("DataHandler", "TimerThread is start....name : " + getName());

        if (manager != null) {
            this.getId();

        }

    }



}
