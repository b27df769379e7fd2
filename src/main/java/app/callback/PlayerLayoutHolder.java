package app.callback;

/** Holds the player surface whose layout follows the video size. */
public final class PlayerLayoutHolder {
    public final Object target;

    public PlayerLayoutHolder(Object target) {
        this.target = target;
    }
}
