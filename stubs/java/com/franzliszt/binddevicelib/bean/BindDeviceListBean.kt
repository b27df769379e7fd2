// Stand-in for the bind-device library's bean (com.franzliszt.binddevicelib, not served by any
// registry): the list of gimbals bound to the account.
package com.franzliszt.binddevicelib.bean

data class BindDeviceListBean(
    val lists: List<BoundDeviceBean>
)
