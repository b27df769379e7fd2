package app.entry;

/**
 * Entry point of the providers into the application component; it declares no members.
 */
public interface ProviderMarker {
}
