package app.media4;

/** Keeps the last 24-byte settings frame (command 87) read from the gimbal; null after a disconnect. */
public final class GimbalSettingsCache {

    public static final GimbalSettingsCache INSTANCE = new GimbalSettingsCache();

    public volatile byte[] lastSettings;

    private GimbalSettingsCache() {
    }
}
