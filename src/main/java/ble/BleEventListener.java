package ble;

/** Marks the screen that takes gimbal and focus-view events (the camera screen). */
public interface BleEventListener {
}
