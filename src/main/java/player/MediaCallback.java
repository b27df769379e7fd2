package player;

/** Told how far the player has buffered its source, in percent. */
public interface MediaCallback {
    void sendToPlayer(AppHost host, int percent);
}
