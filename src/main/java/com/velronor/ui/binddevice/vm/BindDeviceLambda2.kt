/*
 * Wraps the view model's bind-device service call as a suspend function value that passes the
 * gimbal number, BLE name and product number through unchanged.
 */
package com.velronor.ui.binddevice.vm

class BindDeviceLambda2(
    private val viewModel: BindDeviceViewModel2,
    private val gimbalNumber: String,
    private val bleName: String,
    private val productNumber: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.bindDeviceService.bindDevice(gimbalNumber, bleName, productNumber)
    }
}
