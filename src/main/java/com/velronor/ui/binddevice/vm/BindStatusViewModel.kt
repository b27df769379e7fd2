package com.velronor.ui.binddevice.vm

import androidx.lifecycle.n1_2
import service.BindDeviceService

/**
 * 绑定云台弹框viewmodel
 */
class BindStatusViewModel(
    val bindDeviceService: BindDeviceService,
) :
    n1_2() {
}
