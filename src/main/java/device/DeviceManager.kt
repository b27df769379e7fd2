package device

import app.bluetooth2.BleSessionState
import com.calvetec.bean.DeviceInfo

/** Gives the device (gimbal) the app is connected to now. */
class DeviceManager private constructor() {
    val currentDevice: DeviceInfo
        get() = BleSessionState.getInstance().deviceInfo

    companion object {
        @JvmStatic
        val instance: DeviceManager = DeviceManager()
    }
}
