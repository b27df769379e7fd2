/*
 * Adapts one object to several callback roles, keeping two untyped slots, primary and secondary,
 * whose expected types depend on the role: zoom clicks expect a ZoomValueView and a
 * CameraActivityKt, progress updates expect an ActivityEditVideo in secondary, a true run state
 * expects a String in primary, and toasts fill both slots with inflated views. Record stops use
 * the separate presenter and videoFile fields. A wrong slot type fails with a ClassCastException
 * when the handler runs. getInstance supplies a lazily created shared instance.
 */
package com.calvetec.hohempro.baselib.utils

import presenter.CameraViewCallback
import com.calvetec.camera2.impl.CameraPresenter
import java.io.File
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.baselib.R
import com.quadanor.StatusListener
import app.bluetooth2.TaskRunner
import task.TaskDispatcher

import java.util.Objects

class MultiPurposeHelper : StatusListener {

    /**
     * Meaning set by the role: ZoomValueView, String, or the toast's message TextView.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Meaning set by the role: CameraActivityKt, ActivityEditVideo, or the inflated toast root
     * view.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Volatile so the double-checked locking below publishes a fully built helper to other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: MultiPurposeHelper? = null

        /**
         * A thread-safe way to use [MultiPurposeHelper] class as a singleton.
         * */
        @JvmStatic
        fun getInstance(): MultiPurposeHelper {
            if (instance == null) {
                synchronized(MultiPurposeHelper::class.java) {
                    // Checked again inside the lock so two threads racing past the outer check
                    // create only one instance.
                    if (instance == null) {
                        val helper = MultiPurposeHelper()
                        // Leaving secondary null lets ensureToastView inflate the toast layout on
                        // the first toast.
                        helper.secondary = null
                        instance = helper
                    }
                }
            }
            return instance!!
        }
    }

    constructor(f: Any?, s: Any?) {
        primary = f
        secondary = s
    }

    /**
     * Stores the arguments in swapped order: MultiPurposeHelper(a, b, true) gives primary = b and
     * secondary = a.
     */
    constructor(f: Any?, s: Any?, reverse: Boolean) {
        secondary = f
        primary = s
    }

    constructor() {
    }

    /** Record-callback role (SimpleRecorder.recordCallback): the CameraPresenter that records. */
    @JvmField
    var presenter: Any? = null

    /** The file being recorded, set when the recorder prepares. */
    @JvmField
    var videoFile: File? = null

    /** The recorder stopped: the presenter's screen gets the saved path and the stop. */
    fun onRecordStop() {
        // A viewCallback that is not a CameraViewCallback ends the method silently, while a
        // presenter that is not a CameraPresenter throws.
        val callback = (presenter as CameraPresenter).viewCallback as? CameraViewCallback ?: return
        // The path is handed over before onRecordStopped, and only when a file was recorded.
        videoFile?.let { callback.setOutPutPath(it.absolutePath) }
        callback.onRecordStopped()
    }

    /**
     * Only a true value schedules work, building the TaskRunner from primary, which must then be a
     * String.
     */
    override fun onRunStateChanged(value: Boolean) {
        if (value) {
            val state = TaskDispatcher.instance
            state.addTask(TaskRunner(3, this, primary as String))
        }
    }

    override fun onProgress(progress: Int) {
        val videoEditor = secondary as ActivityEditVideo
        // The raw progress goes to mapProgress with the editor's start and end bounds, and its
        // result drives composeProgress.
        val normalizedProgress = videoEditor.mapProgress(progress, videoEditor.progressStart, videoEditor.progressEnd)
        videoEditor.composeProgress.progress = normalizedProgress
        val editMode = ActivityEditVideo.editMode
    }

    /**
     * Applies the view's center ratio to the circle zoom view and the camera presenter, and
     * forwards it through sendWebRtcOperation only once the camera is ready.
     */
    fun onCenterZoomClick() {
        val zoomValueView = primary as ZoomValueView
        a4_2.n("CameraActivityKt", "onCenterZoomClick: centerZoomRatio = ${zoomValueView.centerZoomRatio}")
        val cameraActivity = secondary as CameraActivityKt
        cameraActivity.circleZoomView.setCurrentZoomRatio(zoomValueView.centerZoomRatio)
        cameraActivity.mCameraPresenter.setZoomRatio(zoomValueView.centerZoomRatio)
        if (cameraActivity.isCameraReady) {
            cameraActivity.sendWebRtcOperation(106, zoomValueView.centerZoomRatio)
        }
    }

    /**
     * Same steps as onCenterZoomClick, using lowerZoomRatio.
     */
    fun onLowerZoomClick() {
        val zoomValueView = primary as ZoomValueView
        a4_2.n("CameraActivityKt", "onLowerZoomClick: lowerZoomRatio = ${zoomValueView.lowerZoomRatio}")
        val cameraActivity = secondary as CameraActivityKt
        cameraActivity.circleZoomView.setCurrentZoomRatio(zoomValueView.lowerZoomRatio)
        cameraActivity.mCameraPresenter.setZoomRatio(zoomValueView.lowerZoomRatio)
        if (cameraActivity.isCameraReady) {
            cameraActivity.sendWebRtcOperation(106, zoomValueView.lowerZoomRatio)
        }
    }

    /**
     * Same steps as onCenterZoomClick, using upperZoomRatio.
     */
    fun onUpperZoomClick() {
        val zoomValueView = primary as ZoomValueView
        a4_2.n("CameraActivityKt", "onUpperZoomClick: upperZoomRatio = ${zoomValueView.upperZoomRatio}")
        val cameraActivity = secondary as CameraActivityKt
        cameraActivity.circleZoomView.setCurrentZoomRatio(zoomValueView.upperZoomRatio)
        cameraActivity.mCameraPresenter.setZoomRatio(zoomValueView.upperZoomRatio)
        if (cameraActivity.isCameraReady) {
            cameraActivity.sendWebRtcOperation(106, zoomValueView.upperZoomRatio)
        }
    }

    fun showToast(context: Context, msgId: Int) {
        // Must run first, so primary and secondary hold the message TextView and root view before
        // they are cast.
        ensureToastView(context)
        // The application context keeps the toast from holding the caller's context.
        val toast = Toast(context.applicationContext)
        (primary as TextView).text = context.resources.getText(msgId)
        toast.view = secondary as View?
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    fun showToastText(context: Context, msg: String) {
        ensureToastView(context)
        val toast = Toast(context.applicationContext)
        (primary as TextView).text = msg
        toast.view = secondary as View?
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    /**
     * Inflates the toast layout once and keeps its root view and message text view.
     */
    fun ensureToastView(context: Context) {
        // Inflates only while secondary is null, so later toasts reuse the same views and primary
        // is overwritten with the message TextView.
        if (secondary == null) {
            val inflater = LayoutInflater.from(context)
            secondary = inflater.inflate(R.layout.toast_pub_information, null)
            primary = (secondary as View).findViewById<TextView>(R.id.tv_message)
            val ivIcon = (secondary as View).findViewById<ImageView>(R.id.iv_icon)
        }
    }
}
