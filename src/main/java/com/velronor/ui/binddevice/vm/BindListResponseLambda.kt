/*
 * Fetches the bound device list and writes it into the view model's UI state. Each device gets a
 * cover image derived from its Bluetooth name.
 */
package com.velronor.ui.binddevice.vm

import com.velronor.network.safeApiCall
import app.bluetooth2.GimbalState
import com.jalsanor.gopro.R
import com.franzliszt.binddevicelib.bean.BindDeviceListBean
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess

suspend fun bindListResponseLambda(viewModel: BindDeviceViewModel) {
    safeApiCall {
        viewModel.bindDeviceService.getBoundDevices()
    }.let { result ->
        when (result) {
            is NetworkSuccess -> {
                if (result.response.code == 200) {
                    (result.response.data as BindDeviceListBean?)?.let {
                        // Only devices is replaced; copy keeps the other UI state fields. Non-200
                        // codes, null data and network errors leave the state unchanged.
                        viewModel._uiState.value = viewModel.uiState.value.copy(devices = it.lists.map { bean ->
                            val bleName = bean.bluetoothName
                            val deviceModel = if (bleName.isNotEmpty()) {
                                GimbalState.findProfileByName(bleName)
                            } else null
                            // An empty name or a name with no matching profile gets the
                            // unknown-device icon. The bean is changed in place and then returned.
                            bean.coverId = deviceModel?.getCoverImage(bleName)
                                ?: R.mipmap.ic_devices_unknown
                            return@map bean
                        })
                    }
                }
            }

            is NetworkError -> {}
        }
    }
}
