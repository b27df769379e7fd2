package com.velronor.ui.binddevice

import com.franzliszt.binddevicelib.bean.BoundDeviceBean

/**
 * @class: BindDeviceStatus
 * @description: 设备列表页展示状态
 * @param isShowProductDialog 是否显示产品弹窗
 * @param isShowBindDialog 是否显示绑定弹窗确认
 * @param bindStatus 绑定状态
 * @param bean 需要绑定或解绑的蓝牙对象
 * @param isNotPrompt 选择不再提醒
 */
data class BindDeviceStatus(
    val devices: List<BoundDeviceBean>,
    val isShowProductDialog: Boolean,
    val isShowBindDialog: Boolean,
    val bindStatus: BindStatus,
    val bean: BoundDeviceBean?,
    val isNotPrompt: Boolean,
    val contentColor: Int,
    val productCover: Int,
)
