package settings;

/** Clears the app cache for a settings screen; host is the screen that shows the cache size. */
public final class CacheCleaner {
    public final Object host;

    public CacheCleaner(Object host) {
        this.host = host;
    }
}
