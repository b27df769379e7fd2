package listener;

/** Told when the close corner of a selected rectangle is tapped. */
public interface CloseListener {
    void onCloseClick();
}
