package brica.ui;

/**
 * Event asking the home activity to show the device-connection dialog for the connected gimbal.
 */
public class ConnectRequestEvent {
}
