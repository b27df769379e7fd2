package app.mediascan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.appcompat.app.y_2
import androidx.compose.runtime.c0_2
import app.audio.AudioSink
import app.audio.AudioTrackConfig
import app.bluetooth2.TaskRunner
import app.camera.Logger2
import app.media4.FileSaveCallback
import app.permission.PermissionCallback
import com.google.android.gms.measurement.internal.k1
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.FileUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import player.AudioSinkListener
import java.io.File
import java.util.Objects
import org.slf4j.helpers.c

/**
 * The meaning of every field depends on taskType. For 1 (media scan): obj is the source path, dir
 * the target File, fileType a FilePathUtils.Type, context a Context and callback a
 * FileSaveCallback. For 0: obj is a k1, dir an Activity and fileType a List. For any other value:
 * obj is an AudioTrack, dir an AudioSinkListener or null, and fileType a Handler.
 */
class MediaScanTask : Runnable {
    @JvmField
    val taskType: Int

    @JvmField
    val context: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val obj: Any?

    @JvmField
    val dir: Any?

    @JvmField
    val fileType: Any?

    constructor(obj: Any?, dir: Any?, fileType: Any?, context: Any?, callback: Any?, taskType: Int) {
        this.taskType = taskType
        this.obj = obj
        this.dir = dir
        this.fileType = fileType
        this.context = context
        this.callback = callback
    }

    // From Android 10 the file is registered through a content Uri; before that it is copied and a media scan is broadcast.
    private fun callback() {
        val srcPath = this.obj as String
        val file = this.dir as File
        val type = this.fileType as FilePathUtils.Type?
        val context = this.context as Context
        // callback may be null, so it is checked before each onSaved call.
        val callback = this.callback as FileSaveCallback?
        Objects.toString(file)
        synchronized(Logger2::class.java) {
        }
        // On Android 10 and later, images go through c.F and every other type goes through c.G.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri: Uri?
            if (type == FilePathUtils.Type.IMAGE) {
                uri = c.F(context, srcPath, file.name, false)
            } else {
                uri = c.G(context, srcPath, file.name)
            }

            MediaFileUtils.logDebug("Camera2Utils", "updateBroadcastNotify: uri = $uri")
            uri?.let {
                val realPath: String? = c.s(context, it)
                MediaFileUtils.logDebug("Camera2Utils", "updateBroadcastNotify: realPath = $realPath")
                if (realPath == file.absolutePath) {
                }
            }
            // onSaved runs even when uri is null.
            if (callback != null) {
                callback.onSaved(file.absolutePath)
            }
        } else {
            FileUtils.getInstance()
            // The file is copied to its target first so that the scanner broadcast points at an
            // existing file.
            FileUtils.copyFile(srcPath, file.absolutePath)
            val intent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.setData(Uri.fromFile(file))
            context.sendBroadcast(intent)
            if (callback != null) {
                callback.onSaved(file.absolutePath)
            }
        }
    }

    // taskType selects the job; any value other than 0 and 1 releases an AudioTrack.
    override fun run() {
        when (taskType) {
            TASK_TYPE_MEDIA_SCAN -> callback()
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
        /**
         * run() treats any value other than 1 and 0 as an AudioTrack release.
         */
        private const val TASK_TYPE_MEDIA_SCAN: Int = 1

        private const val TASK_TYPE_PERMISSIONS_RESULT: Int = 0
    }
}
