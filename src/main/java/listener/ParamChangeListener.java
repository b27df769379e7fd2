package listener;

/** Marks the screen part that the beauty parameter view may be handed as its listener. */
public interface ParamChangeListener {
}
