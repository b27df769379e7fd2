package com.franzliszt.binddevicelib.bean

/** The list of gimbals bound to the account. */
data class BindDeviceListBean(
    val lists: List<BoundDeviceBean>
)
