/*
 * Binds a gimbal through BindDeviceService and exposes the result as Compose state. A bind call
 * runs in viewModelScope through safeApiCall using BindDeviceLambda2, then moves the status from
 * Binding to BindSuccessFul or BindFailed. The countdown timer starts only after a successful
 * bind.
 */
package com.velronor.ui.binddevice.vm

import androidx.compose.runtime.MutableState
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.ui.binddevice.BindStatus
import api.BindDeviceService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.franzliszt.binddevicelib.bean.BindDeviceResultBean
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.network.safeApiCall
import com.velronor.sign.bean.BaseResponse
import kotlinx.coroutines.launch

class BindDeviceViewModel2(
    val bindDeviceService: BindDeviceService,
) :
    ViewModel() {
    /**
     * The status starts at Binding, so a screen that reads it before any call shows the
     * in-progress state.
     */
    private val _bindStatusState = mutableStateOf(BindStatus.Binding)
    val bindStatusState: MutableState<BindStatus> = _bindStatusState

    /**
     * bindingFlag and bindingFlagData are two more names for this same LiveData object, so a write
     * through any of the three is seen by observers of all of them.
     */
    val _bindingFlagData = MutableLiveData(false)
    val bindingFlag = _bindingFlagData
    val bindingFlagData = _bindingFlagData

    val cameraHelper = TaskCountdownTimer(this, 5)

    /** Binds the found gimbal; on success the countdown then raises bindingFlag, which closes the dialog. */
    fun searchGimbalDevice(gimbalNumber: String, bleName: String, productNumber: String) {
        // The status is reset before each request, so a retry after BindFailed shows Binding again
        // while the call runs.
        _bindStatusState.value = BindStatus.Binding
        viewModelScope.launch {
            when (val result = safeApiCall(BindDeviceLambda2(this@BindDeviceViewModel2, gimbalNumber, bleName, productNumber))) {
                is NetworkSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    val response = result.response as BaseResponse<BindDeviceResultBean?>
                    // A bind counts as successful only when the code is 200 and the returned id is
                    // non-empty; for example, code 200 with null data or an empty id gives
                    // BindFailed.
                    if (response.code == 200 && !response.data?.id.isNullOrEmpty()) {
                        _bindStatusState.value = BindStatus.BindSuccessFul
                        cameraHelper.start()
                    } else {
                        _bindStatusState.value = BindStatus.BindFailed
                    }
                }
                is NetworkError -> _bindStatusState.value = BindStatus.BindFailed
            }
        }
    }
}
