package com.velronor.ui.binddevice.vm

import android.util.Log
import api.BindDeviceService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.network.safeApiCall
import kotlinx.coroutines.launch

/**
 * 绑定云台弹框viewmodel
 */
class BindStatusViewModel(
    val bindDeviceService: BindDeviceService,
) :
    ViewModel() {

    /** Shows the bind prompt for a gimbal serial that is not bound; set by the screen holding the prompt. */
    var showBindPrompt: ((String) -> Unit)? = null

    /**
     * Asks the server whether the gimbal with [serialNumber] is bound to the signed-in account and
     * lets the bind prompt show when it is not; [onFinish] runs once the check is over.
     */
    fun checkBindStatusWithAutoEnterApp(serialNumber: String, onFinish: () -> Unit) {
        viewModelScope.launch {
            when (val result = safeApiCall { bindDeviceService.queryBindStatus(serialNumber) }) {
                is NetworkSuccess -> {
                    val response = result.body
                    if (response.code == 200) {
                        if (response.data?.exists == false) {
                            showBindPrompt?.invoke(serialNumber)
                        }
                    } else {
                        Log.w("BindStatusViewModel", "bind status: ${response.message}")
                    }
                }

                is NetworkError -> Log.w("BindStatusViewModel", "bind status: ${result.exception.message}")
            }
            onFinish()
        }
    }
}
