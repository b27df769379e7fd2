/*
 * Runs one bind request for a gimbal and reports the outcome through the view model's
 * bindStatusState. The state moves from Binding to BindSuccessFul or BindFailed, and the camera
 * helper is started only on success.
 */
package com.velronor.ui.binddevice.vm

import com.velronor.network.safeApiCall
import com.franzliszt.binddevicelib.bean.BindDeviceResultBean
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.ui.binddevice.BindStatus

suspend fun bindDeviceCoroutine(
    viewModel: BindDeviceViewModel2,
    gimbalNumber: String,
    bleName: String,
    productNumber: String
) {
    // Set before the request, so observers see Binding while the call is suspended.
    viewModel.bindStatusState.value = BindStatus.Binding
    safeApiCall {
        viewModel.bindDeviceService.bindDevice(gimbalNumber, bleName, productNumber)
    }.let { result ->
        when (result) {
            is NetworkSuccess -> {
                // Success needs response code 200, non-null data and a non-empty id. Every other
                // path, including a NetworkError, ends in BindFailed.
                if (result.response.code == 200) {
                    (result.response.data as BindDeviceResultBean?)?.let {
                        if (!it.id.isNullOrEmpty()) {
                            viewModel.bindStatusState.value = BindStatus.BindSuccessFul
                            // Started only after the state has already been set to BindSuccessFul.
                            viewModel.cameraHelper.start()
                        } else {
                            viewModel.bindStatusState.value = BindStatus.BindFailed
                        }
                    } ?: run {
                        viewModel.bindStatusState.value = BindStatus.BindFailed
                    }
                } else {
                    viewModel.bindStatusState.value = BindStatus.BindFailed
                }
            }

            is NetworkError -> {
                viewModel.bindStatusState.value = BindStatus.BindFailed
            }
        }
    }
}
