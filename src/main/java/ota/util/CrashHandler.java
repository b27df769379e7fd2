/*
 * Uncaught-exception handler whose behavior depends on mode. Mode 0 does nothing with the
 * exception. Any other mode passes the thread name and the throwable to CrashReporter.instance.
 */
package ota.util;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static volatile CrashHandler instance;
    public final int mode;

    public CrashHandler(int mode) {
        this.mode = mode;
    }

    private void reportCrash(Thread thread, Throwable ex) {
    }


    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        switch (this.mode) {
            default: {
                // CrashReporter.instance must already be set, or this line throws
                // NullPointerException inside the handler.
                crash.CrashReporter.instance.report(thread.getName(), throwable);
                return;
            }
            case 0: {
            }
        }
    }

}
