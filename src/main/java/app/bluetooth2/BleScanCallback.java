/*
 * Handles Android BLE scan callbacks for the given BleServerManager. A failure is logged with a
 * readable reason, posted on the default EventBus as a ScanFailedException and counted. A result
 * stamps the manager's lastScanTime, advances resultCount and clears failureCount. Only results
 * with a context, a device and a non-empty name go further. Those whose name
 * GimbalState.isSupportedDevice accepts are queued in pendingDevices and passed to updateDevice
 * with their RSSI.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public final class BleScanCallback extends ScanCallback
{
    public final BleServerManager scanner;
    public int failureCount = 0;
    public int resultCount = 0;

    public BleScanCallback(BleServerManager scanner)
    {
        super();
        this.scanner = scanner;
    }

    @Override  // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int errorCode)
    {
        super.onScanFailed(errorCode);
        String reason = errorCode == 1 ? "SCAN_FAILED_ALREADY_STARTED" : errorCode == 3 ? "SCAN_FAILED_INTERNAL_ERROR" : errorCode == 4 ? "SCAN_FAILED_FEATURE_UNSUPPORTED" : errorCode == 2 ? "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED" : errorCode == 5 ? "SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES" : errorCode == 6 ? "SCAN_FAILED_SCANNING_TOO_FREQUENTLY" : "UNKNOWN";
        Log.w("BleScanCallback", "onScanFailed: " + errorCode + ", " + reason);
        EventBus.getDefault().post(new ScanFailedException(errorCode, reason));
        // failureCount runs from 1 to 10: 9 becomes 10, then 10 wraps back to 1, and 0 also
        // becomes 1.
        int previousCount = this.failureCount % 10 == 0 ? 0 : this.failureCount;
        this.failureCount = previousCount + 1;
    }

    @Override  // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult result)
    {
        super.onScanResult(callbackType, result);
        long now = System.currentTimeMillis();
        // The timestamp and both counters change before the null checks, so results that are
        // ignored below still count as scan activity.
        this.scanner.lastScanTime = now;
        // Wraps after 100: 100 becomes 0, so the value stays within 0..100.
        this.resultCount = this.resultCount + 1 > 100 ? 0 : this.resultCount + 1;
        this.failureCount = 0;
        if (this.scanner.getContext() == null)
        {
            return;
        }

        if (result == null)
        {
            return;
        }

        BluetoothDevice device = result.getDevice();
        if (device == null)
        {
            return;
        }

        String name = device.getName();
        if (TextUtils.isEmpty(name))
        {
            return;
        }

        // This is set for any named device, whether it is supported or not.
        BleSessionState.getInstance().ready = true;
        if (GimbalState.isSupportedDevice(name))
        {
            int rssi = result.getRssi();
            this.scanner.pendingDevices.add(device);
            this.scanner.updateDevice(rssi, device, false);
        }
    }
}
