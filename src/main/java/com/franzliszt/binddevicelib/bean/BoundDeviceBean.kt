package com.franzliszt.binddevicelib.bean

/** A gimbal bound to the user's account, as the bind-device service lists it. */
data class BoundDeviceBean(
    val id: String,
    val bluetoothName: String,
    val gimbalNumber: String,
    val productName: String?,
    var coverId: Int
)
