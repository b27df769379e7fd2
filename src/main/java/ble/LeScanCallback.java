package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

import app.bluetooth2.GimbalState;
import com.calvetec.service.BleScanService;

/** Feeds supported gimbals found by the LE scan into the scan service's device list. */
public final class LeScanCallback extends ScanCallback {
    public final BleScanService service;

    public LeScanCallback(BleScanService service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (result == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        if (device != null && GimbalState.isSupportedDevice(device.getName())) {
            service.updateDevice(result.getRssi(), device, false);
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(0, result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        service.scanning = false;
    }
}
