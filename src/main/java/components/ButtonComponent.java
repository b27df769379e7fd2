package components;

/**
 * Base of the action bar's end-of-animation callbacks; also holds the main thread once it has
 * been looked up.
 */
public abstract class ButtonComponent {
    public static Thread mainThread;

    /** Runs when the animation it was set on has ended. */
    public abstract void o();
}
