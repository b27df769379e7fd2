package player;

/** Owns the thread that drives audio playback; playerThread is null until playback starts. */
public final class AudioController {
    public static final AudioController instance = new AudioController();

    public volatile AudioThread playerThread;
}
