package app.recorder

import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaFormat
import android.view.TextureView
import androidx.media3.common.Format
import app.callback.MultiCallback
import app.callbacks.DispatchHandler
import app.camera.Logger2
import app.camera.ui.SegmentedMomentFragment
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.velronor.camera.view.timelapse.TimelapseViewController
import com.velronor.moment.bean.SegmentedVideo
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.visionsdk.utils.PanoramaUtil
import java.util.Objects
import kotlin.math.max

/**
 * Runs one of the small jobs chosen by kind. target, arg1 and arg2 are cast to whatever that job
 * expects, so a wrong type fails with ClassCastException only when run() executes. The kinds that
 * were library code merged into this class are in ActionRunnableLibraryKinds.kt.
 */
class ActionRunnable(@JvmField val target: Any?, @JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when(kind){
            0-> run0()
            1-> run1()
            10-> run10()
            11-> run11()
            14-> run14()
        }
    }


    //dispatchOnRecordError
    private fun run0() {
        // If the handler's target is null, the error is dropped without any call.
        val dispatchHandler: DispatchHandler = target as DispatchHandler
        (dispatchHandler.target as MultiCallback?)?.onRecordError(arg1 as AudioSource, arg2 as Exception)
    }

    //dispatchOnOutputFormatChanged
    private fun run1() {
        val dispatchHandler: DispatchHandler = target as DispatchHandler
        (dispatchHandler.target as MultiCallback?)?.onOutputFormatChanged(arg1 as AacAudioEncoder, arg2 as MediaFormat)

    }

    private fun run10() {
        (target as TimelapseViewController).attachToOrientation(arg1 as StatusLayout, arg2 as OrientationType)
    }

    private fun run11() {
        val cameraPresenter: CameraPresenter = target as CameraPresenter
        val frameList: ArrayList<String> = arg1 as ArrayList<String>
        val outputPath: String = arg2 as String
        // The default limit is 4000 ms. It also stays at 4000 ms if the memory query throws.
        var timeout = 0

        synchronized(Logger2::class.java) {
            timeout = 4000
        }
        try {
            val am = ActivityManager.MemoryInfo()
            (cameraPresenter.context.getSystemService("activity") as ActivityManager).getMemoryInfo(am)
            // Available memory is in KB. need is frames × 36000000 / 1024; for example, 10 frames
            // give 351562.
            val avail = am.availMem / 1024
            Logger2.isDebug()
            val need = frameList.size.toLong() * 36000000 / 1024
            // shorten the time limit when memory runs low
            if (avail < need) {
                // Here avail < need, so avail * 4 / need is 0 to 3. max then picks at least 1,
                // and the limit scales from 1000 ms to 3000 ms with available memory.
                timeout = max(avail * 4 / need, 1L).toInt() * 1000
                Logger2.isDebug()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val createPanoramaLimited = PanoramaUtil.createPanoramaLimited(frameList, outputPath, 0, 0, timeout)
        Logger2.isDebug()
        // Only a result of 0 reports the path. Every other code reports null.
        if (createPanoramaLimited == 0) {
            cameraPresenter.panoramaCallback?.onResult(outputPath)
        } else {
            cameraPresenter.panoramaCallback?.onResult(null)
        }
    }

    private fun run14() {
        val matrix = Matrix()
        val videoTextureView = target as SegmentedMomentFragment
        val prevVideo = arg1 as SegmentedVideo
        Objects.toString(prevVideo)

        val nextVideoWidth = prevVideo.width
        val nextVideoHeight = prevVideo.height
        // Only 90° and 270° videos are rescaled. Any other orientation applies an identity matrix,
        // which clears an earlier transform.
        if (prevVideo.orientation == 90 || prevVideo.orientation == 270) {

            val w = nextVideoHeight.toFloat() / nextVideoWidth.toFloat()
            // Example: a 1920×1080 video gives w = 0.5625. With a 1080×1440 preview that becomes
            // 0.5625 × 1440 / 1080 = 0.75, a horizontal squeeze about the centre.
            val nextScidw = w * videoTextureView.previewHeight.toFloat() / videoTextureView.previewWidth.toFloat()
            val pivotX = videoTextureView.previewWidth.toFloat() / 2f
            val pivotY = videoTextureView.previewHeight.toFloat() / 2f

            matrix.setScale(nextScidw, 1f, pivotX, pivotY)

        }
        val exoPlayer  = arg2 as TextureView
        exoPlayer.setTransform(matrix)
    }


}
