package app.mediascan

import android.app.Activity
import android.media.AudioTrack
import android.os.Handler
import androidx.appcompat.app.y_2
import androidx.compose.runtime.c0_2
import app.audio.AudioSink
import app.audio.AudioTrackConfig
import app.bluetooth2.TaskRunner
import app.permission.PermissionCallback
import com.google.android.gms.measurement.internal.k1
import player.AudioSinkListener

/**
 * Library code that the shrinker merged into MediaScanTask: kind 0 is XXPermissions' permission-
 * result step and every kind other than 0 and 1 is media3 DefaultAudioSink's AudioTrack release
 * task. They read the libraries' members under shrunk names, so they stay out of the build; the
 * libraries do this work themselves. Nothing in the app constructs these kinds.
 */
class MediaScanTaskLibraryKinds(
    @JvmField val obj: Any?,
    @JvmField val dir: Any?,
    @JvmField val fileType: Any?,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val taskType: Int,
) : Runnable {

    override fun run() {
        when (taskType) {
            TASK_TYPE_PERMISSIONS_RESULT -> {
                val source = obj as k1
                androidx.appcompat.widget.y_2.t(dir as Activity, fileType as List<*>, context as y_2, callback as PermissionCallback, source)
            }
            else -> try {
                (this.obj as AudioTrack).flush()
                (this.obj as AudioTrack).release()
            } finally {
                if (dir != null) {
                    // When dir is non-null, fileType must be a non-null Handler or this line
                    // throws. The listener is posted to only while the handler's thread is alive.
                    if ((fileType as Handler?)!!.looper.getThread().isAlive) {
                        (fileType as Handler?)?.post(TaskRunner(23, this.dir as AudioSinkListener, context as AudioTrackConfig?))
                    }
                }
                (callback as c0_2).e()
                // This runs in finally, so the count drops even if flush or release throws. The
                // release that brings the count to zero shuts the executor down and clears it.
                synchronized<Unit?>(AudioSink.releaseExecutorLock) {
                    AudioSink.pendingReleaseCount--
                    if (AudioSink.pendingReleaseCount == 0) {
                        AudioSink.releaseExecutor.shutdown()
                        AudioSink.releaseExecutor = null
                    }
                }
            }
        }
    }

    companion object {
        private const val TASK_TYPE_PERMISSIONS_RESULT: Int = 0
    }
}
