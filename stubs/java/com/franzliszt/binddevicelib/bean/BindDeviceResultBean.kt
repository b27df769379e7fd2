// Stand-in for the bind-device library's bean (com.franzliszt.binddevicelib, not served by any
// registry): the answer to a bind request; a non-empty id means the gimbal was bound.
package com.franzliszt.binddevicelib.bean

data class BindDeviceResultBean(
    val id: String?
)
