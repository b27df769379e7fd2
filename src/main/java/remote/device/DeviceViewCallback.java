/*
 * Receives three float movement values and separate start and stop signals.
 */
package remote.device;

public interface DeviceViewCallback {
    void onMove(float x, float y, float z);

    void onStart2();

    void onStop2();
}
