package app.entry;

/**
 * Entry point of the result screens into the activity component; it declares no members.
 */
public interface ResultListener {
}
