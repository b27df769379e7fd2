package player;

/** The app-wide audio playback engine; source is the audio being played, null when idle. */
public final class AudioEngine {
    public static final AudioEngine instance = new AudioEngine();

    public volatile Object source;
}
