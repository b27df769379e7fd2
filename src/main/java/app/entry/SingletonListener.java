package app.entry;

/**
 * Entry point of the singletons into the singleton component; it declares no members.
 */
public interface SingletonListener {
}
