/*
 * Reads video width, height and rotation from a file with MediaMetadataRetriever, turns strings
 * and files into okio paths, and turns stage positions into a progress value. It also implements
 * w_2, whose method a() returns a value chosen by an integer type. The static helpers need no
 * instance; getInstance returns a shared type-0 instance, and the secondary constructor always
 * builds a type-1 instance. Errors while reading video metadata are logged and turned into a null
 * result instead of being thrown.
 */
package app.media4

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i8
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6
import com.google.android.gms.internal.measurement.z6_2
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.y_2
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.bean.SmartInceptionStageInfo
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.core.MicController
import okio.Path
import okio.Path.Companion.toPath
import logging.PlatformAdapter
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/*
 * The library members the shrinker merged into this class (a stream parser's first-line date
 * parse, a duration passthrough) are in VideoInfoReaderLibraryKinds.kt.
 */
class VideoInfoReader(val type: Int) : w_2 {
    companion object {
        @JvmField
        var instance: VideoInfoReader? = null

        @JvmStatic
        fun getInstance(): VideoInfoReader? {
            // The shared instance is created with type 0 on the first call and returned as stored
            // afterwards; since instance is a public field, whatever is assigned to it is
            // returned.
            if (instance == null) {
                synchronized(VideoInfoReader::class.java) {
                    instance = VideoInfoReader(0)
                }
            }
            return instance
        }

        @JvmStatic
        fun readVideoInfo(context: Context?, path: String?): ResultVideo? {
            return try {
                UiAudioHelper.getInstance()
                // The path returned by downloadFile, not the given one, is what the retriever
                // reads and what the result carries.
                val filePath = UiAudioHelper.downloadFile(context, path)
                val mRetriever = MediaMetadataRetriever()
                mRetriever.setDataSource(context, Uri.parse(filePath))
                // extractMetadata gives a string or null; a missing or non-numeric value makes
                // parseInt throw, and the catch below turns that into null.
                val width = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                val height = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                val rotation = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
                PlatformAdapter.getInstance()
                PlatformAdapter.logIfEnabled("videoPlayLog", String.format("readVideoInfo: %d : %d : %d", width, height, rotation), true)
                PlatformAdapter.getInstance()
                PlatformAdapter.logIfEnabled("videoPlayLog", filePath, true)
                mRetriever.release()
                // Constructor order is width, height, path, rotation.
                val resultVideo = ResultVideo(
                    width,
                    height,
                    filePath,
                    rotation
                )
                resultVideo
            } catch (e: Exception) {
                PlatformAdapter.getInstance()
                PlatformAdapter.logIfEnabled("videoPlayLog", " Exception : ${"获取视频信息异常 ："}${e.toString()}", true)
                null
            }
        }

        @JvmStatic
        fun stringToSink(str: String, append: Boolean): Path = str.toPath(append)

        @JvmStatic
        fun fileToSink(file: File): Path = stringToSink(file.toString(), false)

        @JvmStatic
        fun computeProgress(smartInceptionStageInfo: SmartInceptionStageInfo): Float {
            // Example: start 0 and end 1000 give progress 100; position 550 and origin 50 then
            // give 500 * 100000 / 100 * 0.00001 = 5.0.
            val progress =
                ((smartInceptionStageInfo.getEnd() - smartInceptionStageInfo.getStart()) * 0.1).toInt()
            // The 100000 and 0.00001 factors cancel apart from rounding, leaving (position -
            // origin) / progress, unclamped; a span under 10 makes progress 0 and the floating
            // division gives infinity or NaN.
            val current =
                ((smartInceptionStageInfo.getPosition() - smartInceptionStageInfo.getOrigin()) * 100000.0f / progress) * 0.00001
            return current.toFloat()
        }
    }

    /**
     * Both arguments are ignored.
     */
    constructor(controller: MicController?, read: Boolean) : this(1)

    // Returns the measurement flag value selected by type
    override fun a(): Any? {
        // Types 3 to 10 each have a branch; every other type, including 0 from getInstance and 1
        // from the secondary constructor, falls through to the final return.
        when (type) {
            3 -> {
                y_2.l
                i7_2.I.l.get()
                return k7_2.o.I()
            }
            4 -> {
                y_2.l
                b9_2.I.get()
                return d9_2.a.I()
            }
            5 -> {
                y_2.l
                p8_2.I.l.get()
                return r8_2.l.I()
            }
            6 -> {
                y_2.l
                t6_2.I.get()
                // This branch and type 9 cast to Long before narrowing, so a non-Long result
                // throws ClassCastException and a value outside Int range keeps only its low 32
                // bits.
                return (v6.n.I() as Long).toInt()
            }
            7 -> {
                y_2.l
                t6_2.I.get()
                return v6.O.I()
            }
            8 -> {
                y_2.l
                t6_2.I.get()
                return v6.q0.I()
            }
            9 -> {
                y_2.l
                g8_2.I.get()
                return (i8.a.I() as Long).toInt()
            }
            10 -> {
                y_2.l
                t6_2.I.get()
                return v6.f.I()
            }
        }
        // Fallback for any type without its own branch.
        y_2.l
        z6_2.I.l.get()
        return b7_2.I.I()
    }
}
