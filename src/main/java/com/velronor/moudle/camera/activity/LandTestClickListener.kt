/*
 * A click listener whose onClick runs one of four test actions on a LandTestActivity, chosen by
 * the mode given at construction. Mode 0 opens CameraActivityKt, mode 1 shows a blur overlay
 * fragment for a fixed DCIM video, mode 2 queues a task for another fixed video, and any other
 * mode toggles an animation view. The only state kept across clicks is the activity's
 * overlayView (a MergerPlaybackFragment), which mode 1 creates on first use.
 */
package com.velronor.moudle.camera.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Environment
import android.view.View
import app.moment.CaptureRequestData
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.calvetec.hohempro.baselib.utils.LandTestVideoCallback
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.TaskRunner
import app.merger.MergerPlaybackFragment
import task.TaskDispatcher
import java.io.File
import androidx.fragment.app.FragmentManager

/**
 * Mode is fixed per instance, so each test button needs its own listener; values other than 0, 1
 * and 2 all fall to the animation toggle.
 */
class LandTestClickListener(activity: LandTestActivity, mode: Int) : View.OnClickListener {
    val activity: LandTestActivity
    val mode: Int

    init {
        this.activity = activity
        this.mode = mode
    }

    override fun onClick(v: View?) {
        val testActivity: LandTestActivity = activity
        when (mode) {
            0 -> {
                val intent: Intent = Intent(testActivity, CameraActivityKt::class.java)
                // The last video time is reset to 0 before CameraActivityKt is started.
                BleScannerHolder.instance.setDelay(0L)
                testActivity.startActivity(intent)
            }

            1 -> {
                // The overlay is created once and stored on the activity, so later clicks reuse
                // the same MergerPlaybackFragment and its LandTestVideoCallback.
                if (testActivity.overlayView == null) {
                    testActivity.overlayView = MergerPlaybackFragment()
                    testActivity.overlayView!!.callback = LandTestVideoCallback(testActivity)
                }
                // The list holds a single absolute path under the public DCIM/Camera directory.
                val videoPath: ArrayList<String?> = ArrayList<String?>()
                val dcimDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                val param: File = File(dcimDir, "Camera/video_20241122_153509.mp4")
                videoPath.add(param.getAbsolutePath())
                val music: File = File(dcimDir, "Velronor_Joy")
                if (videoPath.size == 0) {
                    music.getAbsolutePath()
                } else {
                    // prepareProject gets the application, the MOMENT_NIGHT_RAIN pattern and the
                    // path list before the fragment is placed in the container.
                    testActivity.overlayView!!.prepareProject(
                        testActivity.application,
                        PatternType.MOMENT_NIGHT_RAIN,
                        videoPath
                    )
                    // Show the overlay fragment in the test container
                    val fragmentManager: FragmentManager = testActivity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.test_fl_fragment_container, testActivity.overlayView!!)
                    transaction.commit()
                }
            }

            2 -> {
                val mSTCutIndex: File = File(
                    FilePathUtils.getDcimDir(testActivity.getApplicationContext()),
                    "VID_20221112_173637_29.mp4"
                )
                // The task is queued only if the file exists in the directory given by
                // FilePathUtils.getDcimDir; otherwise the click has no effect.
                if (mSTCutIndex.exists()) {
                    val captureRequestData: CaptureRequestData = CaptureRequestData(null)
                    // 7 is the task type code
                    val taskRunner: TaskRunner = TaskRunner(
                        7,
                        captureRequestData, mSTCutIndex.getAbsolutePath()
                    )
                    // Each click that finds the file adds another task to TaskDispatcher.instance.
                    TaskDispatcher.instance.addTask(taskRunner)
                }
            }

            else -> {
                val animationView: ObjectSelectAnimationView =
                    testActivity.findViewById<ObjectSelectAnimationView>(R.id.test_ObjectSelectAnimationView)
                // The flag is cleared here directly, so the next click starts the animation again
                // even when animator is null.
                if (animationView.isAnimating) {
                    val animator: ValueAnimator? = animationView.animator
                    if (animator != null) {
                        animator.cancel()
                    }
                    animationView.isAnimating = false
                } else {
                    animationView.startAnimation()
                }
            }
        }
    }
}
