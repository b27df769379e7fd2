/*
 * Holds the device list screen's state: the bound devices, which dialogs are open, the bind
 * progress, the device being bound or unbound, the do-not-remind choice and display colour and
 * cover. The companion builds a new state from an old one field by field. Each of the eight fields
 * is either kept or taken from the arguments according to a bit mask.
 */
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
) {
    /**
     * Read-only alias that returns the same value as isShowProductDialog.
     */
    val showProductDialog: Boolean get() = isShowProductDialog

    companion object {
        /** Positional copy; a set bit in [mask] keeps the current value of that field. */
        @JvmStatic
        fun copyWithDefaults(
            state: BindDeviceStatus,
            devices: List<BoundDeviceBean>?, isShowProductDialog: Boolean, isShowBindDialog: Boolean,
            bindStatus: BindStatus?, bean: BoundDeviceBean?, isNotPrompt: Boolean, contentColor: Int, productCover: Int,
            mask: Int
        ): BindDeviceStatus {
            // Bit n decides the field at position n in the constructor order, counting devices as
            // bit 0 and productCover as bit 7.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // Example: mask 5 (binary 101) keeps devices and isShowBindDialog from state and takes
            // the other six from the arguments. When not kept, a null devices becomes an empty
            // list and a null bindStatus falls back to the current one, while a null bean is
            // stored as null.
            return BindDeviceStatus(
                devices = if (keep(0)) state.devices else devices ?: emptyList(),
                isShowProductDialog = if (keep(1)) state.isShowProductDialog else isShowProductDialog,
                isShowBindDialog = if (keep(2)) state.isShowBindDialog else isShowBindDialog,
                bindStatus = if (keep(3)) state.bindStatus else bindStatus ?: state.bindStatus,
                bean = if (keep(4)) state.bean else bean,
                isNotPrompt = if (keep(5)) state.isNotPrompt else isNotPrompt,
                contentColor = if (keep(6)) state.contentColor else contentColor,
                productCover = if (keep(7)) state.productCover else productCover,
            )
        }
    }
}
