/*
 * Sends the bind request through the view model's service and returns its response unchanged.
 */
package com.velronor.ui.binddevice.vm

suspend fun bindRequestLambda(
    it: BindDeviceViewModel,
    gimbalNumber: String,
    bleName: String,
    productNumber: String
) = it.bindDeviceService.bindDevice(gimbalNumber, bleName, productNumber)
