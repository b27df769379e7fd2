package device

import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleSessionState
import com.calvetec.bean.DeviceInfo

/** Gives the device (gimbal) the app is connected to now. */
class DeviceManager private constructor() {
    val currentDevice: DeviceInfo
        get() = BleSessionState.getInstance().deviceInfo

    val isConnected: Boolean
        get() = BleScannerHolder.isConnected()

    companion object {
        @JvmStatic
        val instance: DeviceManager = DeviceManager()
    }
}
