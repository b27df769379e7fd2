package n2;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.TraceUtil;

/** Media3 checks, logging and tracing as the shrunk code calls them. */
public final class I_2 {
    private I_2() {
    }

    public static void c(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void d(boolean expression, Object message) {
        Assertions.checkArgument(expression, message);
    }

    public static void j(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void k(boolean expression, Object message) {
        Assertions.checkState(expression, message);
    }

    public static <T> T m(T reference) {
        return Assertions.checkNotNull(reference);
    }

    public static void A(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void z(String tag, String message) {
        Log.w(tag, message);
    }

    public static void o(String sectionName) {
        TraceUtil.beginSection(sectionName);
    }

    public static void B() {
        TraceUtil.endSection();
    }
}
