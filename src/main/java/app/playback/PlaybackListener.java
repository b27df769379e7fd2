package app.playback;

/** Listener of a player surface; each playback change is passed on through propagate. */
public interface PlaybackListener {
    void propagate(PlaybackEvent event);
}
