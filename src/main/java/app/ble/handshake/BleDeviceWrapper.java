/*
 * Final subclass that passes device, device type and remaining life unchanged to StartCommand and
 * adds nothing.
 */
package app.ble.handshake;

import com.calvetec.bean.BleBaseDevice;

public final class BleDeviceWrapper extends StartCommand {
    public BleDeviceWrapper(BleBaseDevice device, String deviceType, int remainingLife) {
        super(device, deviceType, remainingLife);
    }
}
