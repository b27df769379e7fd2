package app.entry;

/**
 * Entry point of the bindings into the singleton component; it declares no members.
 */
public interface BindingMarker {
}
