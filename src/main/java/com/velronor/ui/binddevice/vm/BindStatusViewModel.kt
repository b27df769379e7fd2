package com.velronor.ui.binddevice.vm

import api.BindDeviceService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcore.MultiTypeListener
import kotlinx.coroutines.launch

/**
 * 绑定云台弹框viewmodel
 */
class BindStatusViewModel(
    val bindDeviceService: BindDeviceService,
) :
    ViewModel() {

    /**
     * Asks the server whether the gimbal with [serialNumber] is bound; BindStatusHandlerLambda shows the bind prompt
     * or the server's message on the home screen that [host] holds (only its value is read).
     */
    fun checkBindStatusWithAutoEnterApp(serialNumber: String, host: MultiTypeListener) {
        viewModelScope.launch { BindStatusHandlerLambda(host, this@BindStatusViewModel, serialNumber)(this) }
    }
}
