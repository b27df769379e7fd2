package app.mediascan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.camera.Logger2
import app.media4.FileSaveCallback
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.FileUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import java.io.File
import java.util.Objects
import org.slf4j.helpers.c

/**
 * The meaning of every field depends on taskType. For 1 (media scan): obj is the source path, dir
 * the target File, fileType a FilePathUtils.Type, context a Context and callback a
 * FileSaveCallback. The other kinds are library code (MediaScanTaskLibraryKinds.kt).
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

    // taskType selects the job; only 1 (media scan) is app code.
    override fun run() {
        when (taskType) {
            TASK_TYPE_MEDIA_SCAN -> callback()
            // Kind 0 (XXPermissions' permission-result step) and the AudioTrack release of media3's
            // DefaultAudioSink are library code merged here: see MediaScanTaskLibraryKinds.kt.
            else -> throw IllegalStateException("MediaScanTask kind " + taskType)
        }
    }

    companion object {
        /**
         * run() handles only 1; 0 and every other value are the library kinds.
         */
        private const val TASK_TYPE_MEDIA_SCAN: Int = 1

        private const val TASK_TYPE_PERMISSIONS_RESULT: Int = 0
    }
}
