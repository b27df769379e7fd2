/*
 * Acts on the current Bluetooth connection. When connected, it derives the serial and starts a
 * bind status check. While connecting, it emits a connecting message, and in any other case it
 * emits ConnectedMessage.
 */
package com.velronor.ui.binddevice.vm

import androidx.lifecycle.viewModelScope
import app.bluetooth2.BleScannerHolder
import com.jalsanor.gopro.R
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import com.calvetec.bean.BleConnectStatus
import kotlinx.coroutines.launch

suspend fun connectStatusLambda(it: BindDeviceViewModel) {
    val scanner = BleScannerHolder.instance
    val isConnected = scanner.isConnected()
    val connectStatus = scanner.connectStatus
    // Both checks must pass. A status of BLE_CONNECTED with isConnected false falls to the final
    // else branch.
    if (isConnected && connectStatus == BleConnectStatus.BLE_CONNECTED) {
        val protocolState = scanner.protocolState
        val serialNumber = (protocolState.serialNumber + protocolState.productDate)
            .replace("ÿ", "\u0000")
        if (serialNumber.isNotEmpty()) {
            // launch returns at once, so this function does not wait for checkBindStatus. An empty
            // serial emits no event at all.
            it.viewModelScope.launch {
                //检测绑定状态
                it.checkBindStatus(serialNumber)
            }
        }
    } else if (connectStatus == BleConnectStatus.CONNECTING) {
        it._events.emit(MessageEvent(it.applicationContext.getString(R.string.HH_Ble_Connect_Connecting)))
    } else {
        //蓝牙断开链接
        it._events.emit(ConnectedMessage)
    }
}
