// Stub: stands in for OkGo's main-thread poster (com.lzy.okgo is not served).
package mainthread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
