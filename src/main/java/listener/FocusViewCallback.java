package listener;

/** Marks the screen part that the focus view may be handed as its callback. */
public interface FocusViewCallback {
}
