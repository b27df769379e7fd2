package com.velronor.ui.binddevice.vm

import api.BindDeviceService
import androidx.lifecycle.ViewModel

/**
 * 绑定云台弹框viewmodel
 */
class BindStatusViewModel(
    val bindDeviceService: BindDeviceService,
) :
    ViewModel() {
}
