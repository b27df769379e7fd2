package device;

import com.calvetec.bean.BleBaseDevice;

/** Told which gimbal the user picked from the scan list, or that the list closed without a pick. */
public interface DeviceSelectListener {
    void onDeviceSelected(BleBaseDevice device);

    void onQueryBattery();
}
