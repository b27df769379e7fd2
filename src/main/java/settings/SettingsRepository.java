package settings;

/** Holder of the user's settings and profile data, provided by the app component to the home screen. */
public final class SettingsRepository {
    public SettingsRepository() {
    }
}
