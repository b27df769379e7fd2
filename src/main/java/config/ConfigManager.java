package config;

/** Shared state of the video player screens: the video being played and the selected entry of its url map. */
public final class ConfigManager {
    private static ConfigManager instance;

    /** Index into the url map of the video list screen's player. */
    public int currentIndex;
    /** Url map index the preview pager starts its player on. */
    public int defaultConfig;
    /** Url map index the tutorial players start on. */
    public int coverUrl;
    public String videoUrl;
    public String currentVideoPath;
    /** Label of the quality option the player switched to last. */
    public CharSequence currentOptionLabel;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}
