/*
 * Handles a tap on a track point. An available point just becomes selected. For an unavailable
 * point, the controller must be idle, the device connected and no preview running; then a packet
 * asks the device to record the next position, and the point is marked available locally if the
 * point before it is available.
 */
package com.velronor.camera.view.timelapse

import app.camera3.TimelapseController
import protocol.PacketCodec
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import ble.BleManager
import callback.TrackViewCallback
import hex.HexUtils
import com.velronor.camera.view.ItemBinder
import com.velronor.moudle.camera.R
import logging.PacketLogger
import app.protocol.ByteUtils

class TimelapseTrackActionListener(
    private val trackView: TimelapseTrackView
) : ItemBinder {
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val point = item as TimelapseTrackPoint? ?: return
        if (point.available) {
            trackView.setSelectedPosition(position)
            return
        }
        val listener = trackView.listener ?: return
        val controller = (listener as TrackViewCallback).target as TimelapseController
        // Exits when the position is past the controller's stored count, or while another append
        // is pending; isAppending is set true below and is not cleared in this method.
        if (position > controller.trackPoints.size() || controller.isAppending) return
        if (controller.isRunning) {
            Log.w("TimelapseViewController", "onTimelapseTrackPointPreview: running...")
            return
        }
        val connection = BleManager.connection
        val connected = connection.isConnected()
        if (!connected) {
            controller.cameraActivityKt.showToast(R.string.HH_RemoteControl_DeviceUnconnected)
        } else if (controller.isPreviewing) {
            Log.w("TimelapseViewController", "onTimelapseTrackPointAppend: timelapse previewing...")
        } else {
            controller.isAppending = true
            val nextPosition = position + 1
            val positionByte = nextPosition.toByte()
            val reserved = HexUtils.toByte(0)
            // The five-byte payload carries the 1-based position (position + 1) in the first and
            // fourth bytes; tapping index 2 puts 3 in both.
            val data = byteArrayOf(positionByte, HexUtils.toByte(0), reserved, positionByte, HexUtils.toByte(0))
            val packet = if (androidx.recyclerview.widget.o_2.z()) {
                PacketCodec.encodeV2(data)
            } else {
                PacketCodec.encode(data)
            }
            PacketLogger.print(packet, false)
            connection.write(packet)
            // A point can only become available right after an available one
            val previous = trackView.trackPoints.getOrNull(position - 1)
            // Index 0 has no previous point, so it can always become available.
            if (previous == null || previous.available) {
                point.available = true
                if (nextPosition <= trackView.trackPoints.size) {
                    // Selects through the full-rebind path, then after 200 ms posts a
                    // TimelapseTrackScroller to pointList.
                    TimelapseTrackView.selectPosition(trackView, position)
                    trackView.pointList.postDelayed(TimelapseTrackScroller(trackView, position, 2), 200L)
                }
            }
        }
    }
}
