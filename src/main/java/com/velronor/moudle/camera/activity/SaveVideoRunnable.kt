/*
 * Runnable with three behaviours picked by mode, which defaults to 1 through the JvmOverloads
 * constructor. Mode 0 opens the merge playback fragment and asks the presenter to prepare a
 * project from the single file path. Mode 1 saves the recorded video under a new file from
 * FilePathUtils. Any other mode ends the recording UI and shows a preview of the path.
 */
package com.velronor.moudle.camera.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.hohempro.baselib.utils.FileUtils
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import logging.PreferencesUtils
import org.slf4j.helpers.c

class SaveVideoRunnable @JvmOverloads constructor(
    private val cameraActivity: CameraActivityKt,
    private val filePath: String?,
    private val mode: Int = 1
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                cameraActivity.replaceMergePlaybackFragment()
                // filePath is non-null asserted here, so mode 0 needs a path.
                val fileList1 = ArrayList<String>().apply { add(filePath!!) }
                cameraActivity.mPresenter?.prepareProject(cameraActivity, cameraActivity.patternType, fileList1)
            }

            1 -> {
                val f = FilePathUtils.getInstance().createVideoFile(false)
                a4_2.n("CameraActivityKt", "onSaveVideo: start copy file $filePath, \n output $f")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later, c.G gets the source path and only the new file's name.
                    c.G(cameraActivity.currentActivity, filePath, f.name)
                } else {
                    FileUtils.copyFile(filePath, f.absolutePath)
                    // Let the media scanner pick up the copied file
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = Uri.fromFile(f)
                    cameraActivity.currentActivity.sendBroadcast(intent)
                }
                a4_2.n("CameraActivityKt", "onSaveVideo: end copy file ${f.absolutePath}")
                // The NEW_THUMBNAIL preference and sendMessage happen only if f exists on disk
                // after the copy step.
                if (f.exists()) {
                    PreferencesUtils.putStringPref(cameraActivity.currentActivity, "NEW_THUMBNAIL", f.absolutePath)
                    cameraActivity.sendMessage(f.absolutePath)
                }
            }
            else -> {
                cameraActivity.cameraConfig.hintCapturing = false
                cameraActivity.setRecordingState(false)
                cameraActivity.restoreRecordUi()
                // Recording state is cleared before the preview opens, and filePath must be
                // non-null here too.
                CameraActivityKt.showImagePreview(cameraActivity, filePath!!)
            }
        }
    }
}
