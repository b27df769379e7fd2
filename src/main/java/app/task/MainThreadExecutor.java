package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs commands inline for modes 0 and 1; any other mode posts them to the main looper.
 */
public final class MainThreadExecutor implements Executor {
    public final int mode;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Modes 0 and 1 run on the calling thread.
        switch (mode) {
            case 0:
                command.run();
                return;
            case 1:
                command.run();
                return;
            default:
                // A new Handler per command; posting is asynchronous, so the command runs after
                // execute returns.
                new Handler(Looper.getMainLooper()).post(command);
                return;
        }
    }
}
