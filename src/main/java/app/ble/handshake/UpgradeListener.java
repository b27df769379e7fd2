/*
 * Receives a float upgrade progress value and a final success flag.
 */
package app.ble.handshake;

public interface UpgradeListener {
    void onProgress(float progress);

    void onFinished(boolean success);
}
