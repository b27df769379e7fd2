package player;

/** An event a player reports to its {@link PlayerStateListener}. */
public class PlayerEvent {
}
