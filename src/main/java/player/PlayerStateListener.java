package player;

/** Receives a player's state changes, its events and the first rendered frame. */
public interface PlayerStateListener {
    void onPlayerStateChanged();

    void onPlayerEvent(PlayerEvent event);

    void onFirstFrameRendered();
}
