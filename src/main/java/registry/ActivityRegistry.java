package registry;

import com.calvetec.hohempro.activity.HomeActivity;

import java.lang.ref.WeakReference;

/**
 * Remembers the running home screen without keeping it alive.
 */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    public WeakReference<HomeActivity> homeActivityRef;

    private ActivityRegistry() {
    }

    /** The home screen, or null when none is running. */
    public HomeActivity getHomeActivity() {
        return homeActivityRef == null ? null : homeActivityRef.get();
    }
}
