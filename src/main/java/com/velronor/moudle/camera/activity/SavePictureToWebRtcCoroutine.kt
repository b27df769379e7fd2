/*
 * Publishes a saved picture as an image media file and updates the album thumbnail on the main
 * thread. When the camera is ready, it also decodes a downsampled copy, re-encodes it as JPEG and
 * sends it over the device controller's WebRTC data channel.
 */
package com.velronor.moudle.camera.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media4.CameraMediaHelper
import org.webrtc.DataChannel
import app.webrtc.WebRtcManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

suspend fun CoroutineScope.savePictureToWebRtcCoroutine(
    activity: CameraActivityKt,
    pictureFilePath: String?
) {
    val path = CameraMediaHelper.getInstance()
        .publishMediaFile(activity.applicationContext, pictureFilePath, Type.IMAGE, null)

    // This launch returns at once, so the thumbnail update runs on Main alongside the decoding
    // below.
    launch(Dispatchers.Main) {
        activity.mBottomView.setAlbumImagePath(path)
    }

    if (activity.isCameraReady) {
        DeviceUtils.getLazyInstance()
        val context = activity.applicationContext
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val uri = Uri.fromFile(File(path))
            val boundsStream = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(boundsStream, null, options)
            boundsStream!!.close()
            val outHeight = options.outHeight
            val outWidth = options.outWidth
            // Largest power of two that keeps both sides at 200 px or more
            var sampleSize = 1
            // For 4000x3000 the halves are 2000x1500. The size doubles 1→2→4→8 and stops at
            // 250x187, since 187 < 200, giving roughly 500x375.
            if (outHeight > 200 || outWidth > 200) {
                val halfHeight = outHeight / 2
                val halfWidth = outWidth / 2
                while (halfHeight / sampleSize >= 200 && halfWidth / sampleSize >= 200) {
                    sampleSize *= 2
                }
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            val decodeStream = context.contentResolver.openInputStream(uri)
            val decoded = BitmapFactory.decodeStream(decodeStream, null, options)
            decodeStream!!.close()
            bitmap = decoded
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A failed decode, from an IOException or a null bitmap, sends nothing.
        if (bitmap == null) return

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val data = stream.toByteArray()
        val controller = activity.deviceController
        if (controller != null) {
            // The null check and send share WebRtcManager.LOCK, so the channel is checked and used
            // under one lock.
            synchronized(WebRtcManager.LOCK) {
                if (controller.dataChannel != null) {
                    a4_2.L("WebRtcManager", "picture.size: " + data.size)
                    // The true flag marks the buffer as binary.
                    val buffer = DataChannel.Buffer(ByteBuffer.wrap(data), true)
                    controller.dataChannel!!.send(buffer)
                }
            }
        }
    }
}
