/*
 * Screen destination for previewing the unbinding of one bound device.
 */
package com.velronor.ui.binddevice

import com.franzliszt.binddevicelib.bean.BoundDeviceBean

data class PreviewUnbind(val bean: BoundDeviceBean) : BindDeviceScreens()
