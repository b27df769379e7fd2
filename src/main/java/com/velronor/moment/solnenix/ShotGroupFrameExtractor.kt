/*
 * Extracts one scaled PNG frame per storyboard of a shot group from a video and posts the
 * resulting paths to progressVisible. Frames are written to dstOutputDir as name_index.png, and
 * files already there are reused. Extraction runs only while exportStatus still holds the same
 * template. Any exception is caught and printed. Then the retriever is released and the template's
 * templateCache entry is removed, except when the video file is missing, which returns before all
 * of this.
 */
package com.velronor.moment.solnenix

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import java.io.File
import java.io.FileOutputStream
import java.util.Objects
import kotlin.math.roundToInt
import media.loader.MediaUtils

internal fun SolneNixStyleViewModel.extractShotGroupFrames(
    template: SolneNixStyleTemplate,
    video: File,
    sameStyleShotGroup: SolneNixStyleShotGroup?,
    dstOutputDir: File,
    dstVideoHeadName: String,
) {
    template.id
    Objects.toString(Thread.currentThread())
    if (!video.exists()) {
        Log.w("SolneNixStyleSelViewModel", "loadShotFile: file is not exists!")
        return
    }
    // A null shot group only skips extraction, and templateCache is still cleared at the end.
    val shotGroup = sameStyleShotGroup ?: let {
        Log.w("SolneNixStyleSelViewModel", "loadShotFile: shot fil is not exists!")
        null
    }
    if (shotGroup != null) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            a4_2.n("SolneNixStyleSelViewModel", "loadShotGroupFile: ${video.absolutePath}")
            mediaMetadataRetriever.setDataSource(video.absolutePath)
            val videoWidth = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toInt() ?: 0
            val videoHeight = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toInt() ?: 0
            // Scales the longer side to 100 pixels: for 1920x1080 the scale is 100/1920, giving w
            // 100 and h 56 (56.25 rounded). With no size metadata both sides are 0 and the scale
            // is infinite, so the products are NaN and roundToInt throws, which the catch below
            // absorbs.
            val scale = 100f / maxOf(videoWidth, videoHeight)
            // Only extract frames while this template is still the selected one
            if ((exportStatus.value as SolneNixStyleTemplate?)?.id == template.id) {
                val frameGroups = mutableListOf<String>()
                val w = (videoWidth * scale).roundToInt()
                val h = (videoHeight * scale).roundToInt()
                for ((i, it) in shotGroup.storyboards!!.withIndex()) {
                    val dstFile = File(dstOutputDir, "${dstVideoHeadName}_${i}.png")
                    // Existing frames are kept, and their paths are still added to frameGroups.
                    if (dstFile.exists()) {
                        frameGroups.add(dstFile.absolutePath)
                        continue
                    }
                    // Multiplied by 1000000 to get microseconds for the frame lookup, so 1.5
                    // becomes 1500000.
                    val start: Long = (it.startTime * 1000000).toLong()
                    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        MediaUtils.getScaledFrame(mediaMetadataRetriever, start, w, h)
                    } else {
                        mediaMetadataRetriever.getFrameAtTime(
                            start,
                            MediaMetadataRetriever.OPTION_NEXT_SYNC
                        )?.let { frame ->
                            val scaled = Bitmap.createScaledBitmap(frame, w, h, false)
                            // createScaledBitmap can return the source itself when the sizes
                            // already match, so the source is recycled only when a new bitmap was
                            // made.
                            if (scaled !== frame) frame.recycle()
                            scaled
                        }
                    }
                    // A frame that could not be read is skipped, so frameGroups can be shorter
                    // than the storyboard list while file indexes stay tied to storyboard
                    // positions.
                    if (bitmap != null) {
                        FileOutputStream(dstFile).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                            fos.flush()
                        }
                        frameGroups.add(dstFile.absolutePath)
                    }
                }
                frameGroups.size
                progressVisible.postValue(SolneNixStyleShotAndImg(template.id, shotGroup, frameGroups))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaMetadataRetriever.release()
    }
    templateCache.remove(template.id)
}
