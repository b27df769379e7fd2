// Stand-in for the bind-device library's bean (com.franzliszt.binddevicelib, not served by any
// registry): a gimbal bound to the user's account, as the bind-device service lists it.
package com.franzliszt.binddevicelib.bean

data class BoundDeviceBean(
    val id: String,
    val bluetoothName: String,
    val gimbalNumber: String,
    val productName: String?,
    var coverId: Int
)
