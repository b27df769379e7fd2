package com.franzliszt.binddevicelib.bean

/** The answer to a bind request; a non-empty id means the gimbal was bound. */
data class BindDeviceResultBean(
    val id: String?
)
