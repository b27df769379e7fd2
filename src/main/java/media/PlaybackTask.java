package media;

/** A playback step posted to the player's thread. */
public interface PlaybackTask {
    void execute();
}
