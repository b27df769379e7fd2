/*
 * Asks the bind service whether a gimbal number is already bound, then either opens the product
 * dialog for an unbound device or posts a message on the view model's event flow.
 */
package com.velronor.ui.binddevice.vm

import com.velronor.network.safeApiCall
import app.bluetooth2.BleScannerHolder
import com.jalsanor.gopro.R
import com.franzliszt.binddevicelib.bean.BoundDeviceBean
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.ui.binddevice.BindDeviceUtils
import com.velronor.ui.sign.signup.phone.MessageEvent

/**
 * Must run in a coroutine; it writes the same _uiState and _events that the view model's event
 * handlers use.
 */
suspend fun BindDeviceViewModel.checkBindStatus(gimbalNumber: String) {
    when (val result = safeApiCall { bindDeviceService.getBindStatus(gimbalNumber) }) {
        is NetworkSuccess -> {
            // A non-200 code shows the server's message and stops; a 200 with null data changes
            // nothing.
            if (result.response.code != 200) {
                _events.emit(MessageEvent(result.response.message))
                return
            }

            val bindStatus = result.response.data
            if (bindStatus != null) {
                // An unbound device gets a placeholder bean built from the scanned product name
                // and the shortened BLE name, and the product dialog opens so the user can bind
                // it.
                if (bindStatus.exists.not()) {
                    // 拿到触发扫描得到的蓝牙名称
                    val iceName = BleScannerHolder.instance.getProductName()
                    val bluetoothName = BindDeviceUtils.shortBleName()
                    // 拿到名字之后, 匹配对应的图标
                    val deviceIcon = BindDeviceUtils.deviceIcon(bluetoothName, true)
                    val dummy = BoundDeviceBean("", bluetoothName, gimbalNumber, iceName, deviceIcon)
                    _uiState.value =
                        _uiState.value.copy(
                            isShowProductDialog = true,
                            bean = dummy,
                        )
                } else {
                    val alreadyBound = applicationContext.getString(R.string.HH_Account_Bind_AlreadyBound)
                    _events.emit(MessageEvent(alreadyBound))
                }
            }
        }

        is NetworkError -> {
            // A null error message falls back to the generic system error text.
            _events.emit(MessageEvent(result.error.message ?: applicationContext.getString(R.string.HH_Public_SystemError)))
        }
    }
}
