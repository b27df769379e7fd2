/*
 * Base upgrade step bound to one BLE device. Its lifecycle hooks do nothing by default, and onEnd
 * and prepareAndSend both run cancelPending first. Outgoing bytes are queued on the device, split
 * by its MTU.
 */
package app.ble.handshake;

import app.bluetooth2.BleResponse;
import ble.transfer.FirmwareImage;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleMessage;

public abstract class BleCommandHandler extends UpgradeStep {
    public final BleBaseDevice device;
    public FirmwareImage listener;

    public BleCommandHandler(BleBaseDevice device) {
        this.device = device;
    }

    @Override
    public void onMessage(BleResponse response) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        cancelPending();
    }

    /**
     * Drops the data silently when no device is attached; otherwise queues it as a CONFIGURATION
     * message with a null last argument.
     */
    public void sendBytes(byte[] data) {
        if (device != null) {
            device.addMessages(data, device.getMtuSize(), BleMessage.Type.CONFIGURATION, null);
        }
    }

    public void prepareAndSend(byte[] data) {
        cancelPending();
        sendBytes(data);
    }

    public void cancelPending() {
    }

    /**
     * For example 16 gives GIMBAL, and any value other than 32, 16 or 48 gives UNKNOWN.
     */
    public static String getDeviceTypeName(int deviceType) {
        return switch (deviceType) {
            case 32 -> "PANEL";
            case 16 -> "GIMBAL";
            case 48 -> "REMOTE";
            default -> "UNKNOWN";
        };
    }
}
