package app.ui;

/**
 * Entry point of the app's UI screens into the activity component; it declares no members.
 */
public interface UiMarker {
}
