/*
 * Rolls a recording over into a new output file when MediaRecorder warns that the file-size limit
 * is near. On Q and above with enough free storage, it saves the current output's uri and content
 * values, refreshes the recorder with outputSwitching raised around the call, and then passes the
 * next descriptor or file to setNextOutputFile. Otherwise it asks the activity to stop recording.
 * When the recorder reports that the next file has started, the saved pair goes to
 * saveToMediaStore and is cleared, so each finished segment is saved at most once.
 */
package com.calvetec.camera2.impl

import android.content.ContentValues
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import app.camera.Logger2
import java.io.IOException

private const val TAG = "CameraPresenterImpl"

/**
 * Recorder event handle.
 * */
class RecorderInfoListener(
    val presenter: CameraPresenter
) : MediaRecorder.OnInfoListener {

    /**
     * These are set only while a switch is pending; NEXT_OUTPUT_FILE_STARTED needs both to be
     * non-null before it saves anything.
     */
    var outputUri: Uri? = null
    var contentValues: ContentValues? = null

    override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
        a4_2.n(TAG, "OnInfoListener#onInfo: what = $what, extra = $extra")
        when (what) {
            MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN -> Logger2.logRecordEvent()
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> Logger2.logRecordEvent()
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED -> Logger2.logRecordEvent()
            MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING -> {
                Logger2.logRecordEvent()
                // Output switches only on Q and above, when free storage is above 300L * 1024L =
                // 307200 (in getAvailableStorageSize's units); otherwise recording stops.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaFileUtils.getAvailableStorageSize() > 300L * 1024L) {
                    // This is captured before refreshRecorder runs and saved only once the
                    // recorder moves to the next file.
                    outputUri = Uri.parse(presenter.outputPath.toString())
                    // The template is copied, so later changes to these values leave the
                    // presenter's template unchanged.
                    contentValues = ContentValues(presenter.contentValuesTemplate)

                    presenter.outputSwitching = true
                    presenter.refreshRecorder(true)
                    presenter.outputSwitching = false

                    // Continue recording into the next output file.
                    try {
                        // nextParcelFd and nextFile are read after refreshRecorder returns, and
                        // the descriptor is used whenever one is present.
                        if (presenter.nextParcelFd != null) {
                            presenter.recorder!!.setNextOutputFile(presenter.nextParcelFd!!.fileDescriptor)
                        } else {
                            presenter.recorder!!.setNextOutputFile(presenter.nextFile)
                        }
                    } catch (e: IOException) {
                        // If the next file cannot be set, recording is stopped.
                        e.printStackTrace()
                        presenter.cameraActivity?.onRequestStopRecord()
                    }
                } else {
                    // Clearing here means the next-file event saves nothing for this recording.
                    outputUri = null
                    contentValues = null

                    presenter.cameraActivity?.onRequestStopRecord()
                }
            }
            MediaRecorder.MEDIA_RECORDER_INFO_NEXT_OUTPUT_FILE_STARTED -> {
                synchronized(Logger2::class.java) {}
                if (outputUri != null && contentValues != null) {
                    presenter.saveToMediaStore(outputUri!!, contentValues!!)

                    outputUri = null
                    contentValues = null
                }
            }
        }
    }
}
