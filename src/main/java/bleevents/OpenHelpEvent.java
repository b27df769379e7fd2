package bleevents;

/**
 * Asks the home screen to open the connection help.
 */
public class OpenHelpEvent {
}
