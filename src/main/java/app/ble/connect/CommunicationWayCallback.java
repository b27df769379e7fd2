/*
 * Handles the reply to the command that sets a device's communication way. On a status-0 reply it
 * reads whether BLE is connected and whether the device's record asks for a mandatory update. For
 * way 1 it then sends a NotifyMessage if needed and either starts an SPP change or finishes the
 * change through the manager. A nonzero status is reported to the manager as error 12292, and a
 * send failure as error 12290.
 */
package app.ble.connect;

import android.bluetooth.BluetoothDevice;
import androidx.collection.e_2;
import app.callback.MultiCallback;
import app.callbacks3.DataCallback;
import app.protocol.command.Command;
import devicestate.DeviceRecord;
import model.NotifyMessage;
import firmware.response.DeviceInfo2;
import ota.util.AddressUtil;
import ota.util.OtaLog;

public final class CommunicationWayCallback implements DataCallback {
    public final BleConnectManager manager;
    public final BluetoothDevice device;
    /**
     * Only the value 1 leads to further action in onItem. Any other value is just logged.
     */
    public final int communicationWay;

    public CommunicationWayCallback(BleConnectManager manager, BluetoothDevice device, int communicationWay) {
        this.manager = manager;
        this.device = device;
        this.communicationWay = communicationWay;
    }

    @Override
    public void onItem(Command cmd) {
        // Status 0 is the success path, and any other status ends in an error report.
        if (cmd.status == 0) {
            BleConnectManager owner = manager;
            boolean bleConnected = owner.isBleConnected(device);
            MultiCallback multiCallback = owner.multiCallback;
            boolean mandatoryUpdate;
            // mandatoryUpdate stays false when the device is null or has no stored record.
            if (device != null) {
                DeviceRecord record = multiCallback.findDeviceState(device);
                if (record != null) {
                    mandatoryUpdate = record.mandatoryUpdate;
                } else {
                    mandatoryUpdate = false;
                }
            } else {
                mandatoryUpdate = false;
            }
            OtaLog.logI(owner.tag, "-notifyDeviceCommunicationWay- communicationWay : " + communicationWay +
                    " :>:>:> isMandatoryUpdate : " + mandatoryUpdate + ", isBleConnected : " + bleConnected);

            if (communicationWay == 1) {
                if (bleConnected) {
                    DeviceInfo2 handler = multiCallback.getDeviceState(device);
                    // With no DeviceInfo2 for the device, only the manager's missing-state
                    // handling runs.
                    if (handler == null) {
                        owner.handleMissingState(device);
                        return;
                    }
                    String deviceName = handler.deviceName;
                    // Example: a connected device whose record has mandatoryUpdate true gets
                    // NotifyMessage(1, deviceName) before the SPP step.
                    if (mandatoryUpdate) {
                        NotifyMessage message = new NotifyMessage(1, deviceName);
                        owner.notifier.send(message);
                    }
                    // A null device at this point goes to handleMissingState with null.
                    if (device == null) {
                        owner.handleMissingState(null);
                        return;
                    }
                    OtaLog.logI(owner.tag, "-startChangeSpp- device : " + AddressUtil.describe(device));
                    // isBleConnected is asked again here. The SPP change starts only if a GATT
                    // exists and the device no longer reports BLE connected; otherwise the change
                    // is finished.
                    if (owner.getGatt() != null && !owner.isBleConnected(device)) {
                        owner.startChangeSpp(device, 1);
                    } else {
                        owner.finishChange(device);
                    }
                    return;
                }
                // Way 1 without a BLE connection goes straight to the SPP change with mode 1.
                owner.startChangeSpp(device, 1);
            }
        } else {
            OtaLog.logI(manager.tag, "-notifyDeviceCommunicationWay- status : " + cmd.status);
            e_2 err = new e_2(3, 12292, "response is error.");
            // The error's a field is set to 11 before the manager receives it.
            err.a = 11;
            manager.notifyError(device, err);
        }
    }

    @Override
    public void onData(e_2 errCode) {
        // Called when sending the command failed. The incoming code is only logged, and a fixed
        // 12290 error is reported instead.
        OtaLog.logW(manager.tag, "-notifyDeviceCommunicationWay- onErrCode >>>>> " + errCode);
        e_2 err = new e_2(3, 12290, "send cmd failed.");
        manager.notifyError(device, err);
    }
}
