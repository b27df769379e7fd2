package app.controller;

/**
 * Entry point of the controller screens into the activity component; it declares no members.
 */
public interface ControllerListener {
}
