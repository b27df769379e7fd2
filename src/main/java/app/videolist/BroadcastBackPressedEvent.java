package app.videolist;

/** The back key was pressed on the home screen; open screens may react. */
public final class BroadcastBackPressedEvent {
}
