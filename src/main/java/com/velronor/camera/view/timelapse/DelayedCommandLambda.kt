/*
 * Waits 100 ms, builds a fixed five-byte payload, wraps it with the query builder or the plain
 * command builder depending on o_2.z(), and writes the resulting command through
 * BleScannerHolder.instance.
 */
package com.velronor.camera.view.timelapse

import androidx.recyclerview.widget.o_2
import app.bluetooth2.BleScannerHolder
import hex.HexUtils
import kotlinx.coroutines.delay
import app.protocol.ByteUtils
import app.util.AppHelper

suspend fun sendDelayedCommand() {
    delay(100)
    val value = HexUtils.toByte(0)
    val data = byteArrayOf(
        0x65.toByte(), HexUtils.toByte(1), value, 0x00.toByte(), HexUtils.toByte(0)
    )
    val command = if (o_2.z()) {
        AppHelper.buildQueryCommand(data)
    } else {
        AppHelper.buildCommand(data)
    }
    ByteUtils.toHexString(command, false)
    BleScannerHolder.instance.write(command)
}
