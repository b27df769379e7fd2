package app.videolist;

/** The web page asked to go back (close the screen). */
public final class BackClickEvent {
}
