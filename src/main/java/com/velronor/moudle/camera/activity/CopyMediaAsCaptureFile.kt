/*
 * Resolves a finished video capture to a content URI and hands the result to
 * ApplyCaptureFileLambda on the main dispatcher. On Android Q and later it first looks up the
 * video by display name in the collection from FilePathUtils.getVideoContentUri(). If that finds
 * nothing, or on older versions, it falls back to c.G and c.s. Whichever path succeeds yields a
 * new CaptureFile typed "video" that takes its width and height from the original; if both fail,
 * nothing is launched.
 */
package com.velronor.moudle.camera.activity

import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.helpers.c
import java.io.File

class CopyMediaAsCaptureFile(
    private val cameraActivity: CameraActivityKt,
    private val currentPattern: PatternType,
    private val captureFile: CaptureFile
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dstFile = File(captureFile.filePath)
        val context: android.content.Context = cameraActivity
        val fileName = dstFile.name

        val imagePath = dstFile.absolutePath
        // The path check only logs a warning, and processing continues the same way for paths
        // containing "/files".
        if (imagePath.contains("/files")) {
            Log.w("CopyMediaAsCaptureFile", "invoke: media in sandbox!!!")
        }

        var newCaptureFile: CaptureFile? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val videoCollection = FilePathUtils.getVideoContentUri()

            val selection = MediaStore.Video.Media.DISPLAY_NAME + " = ?"
            val selectionArgs = arrayOf<String?>(fileName)


            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.VideoColumns.RELATIVE_PATH
            )

            // The query matches on file name only, so any video with that display name matches and
            // only the first row is used; use closes the cursor, and a null cursor leaves
            // newCaptureFile null.
            newCaptureFile = context.contentResolver.query(
                videoCollection,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                if (cursor.count > 0 && cursor.moveToFirst()) {
                    val vidColum = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val videoId = cursor.getLong(vidColum)
                    // The item URI is the collection URI with the row id appended, so id 42 gives
                    // the collection URI followed by /42.
                    val contentNew = videoCollection.buildUpon()
                        .appendPath(videoId.toString()).build()
                    // Width and height start at 0 here and are filled from the original capture
                    // further down.
                    val foundFile = CaptureFile(0, 0, "video", fileName)
                    foundFile.uri = contentNew
                    foundFile
                } else {
                    null
                }
            }
        }

        // Not found in the media store (or below Q): copy it there
        if (newCaptureFile == null) {
            // A null return here leaves newCaptureFile null, so nothing is delivered.
            val uri = c.G(context, imagePath, "")
            if (uri != null) {
                val thumbnail = c.s(context, uri)
                newCaptureFile = CaptureFile(0, 0, "video", thumbnail)
                newCaptureFile.uri = uri
            }
        }

        a4_2.n("CameraActivityKt", "onCameraFileResult: newCaptureFile = $newCaptureFile")
        if (newCaptureFile != null) {
            newCaptureFile.width = captureFile.width
            newCaptureFile.height = captureFile.height
            // A val copy is what the launched coroutine captures, since newCaptureFile is a var.
            val resultFile: CaptureFile = newCaptureFile
            // invoke returns once this is launched and does not wait for the lambda to run.
            scope.launch(Dispatchers.Main) {
                ApplyCaptureFileLambda(cameraActivity, currentPattern, resultFile)()
            }
        }
    }
}
