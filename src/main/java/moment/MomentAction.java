package moment;

/** One step of a moment, run on the UI thread. */
public interface MomentAction {
    void perform();
}
