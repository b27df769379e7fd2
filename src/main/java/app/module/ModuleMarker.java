package app.module;

/**
 * Entry point of the modules into the application component; it declares no members.
 */
public interface ModuleMarker {
}
