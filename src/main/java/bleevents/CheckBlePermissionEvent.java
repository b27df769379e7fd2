package bleevents;

/**
 * Asks the home screen to check the Bluetooth permissions again.
 */
public class CheckBlePermissionEvent {
}
