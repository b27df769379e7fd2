package holder;

import android.app.Application;

/**
 * Process-wide holder of the running Application, set by BaseApplication.onCreate.
 */
public final class ContextHolder {
    public static final ContextHolder instance = new ContextHolder();

    public Application application;
}
