/*
 * Turns raw device angles from Android's OrientationEventListener into rotation updates for one of
 * three targets, chosen by the constructor used: a CameraActivityKt, an OrientationListener or a
 * MomentPlayDialog. The constructor stores the target in obj and a branch tag in orientationType,
 * and onOrientationChanged casts obj back inside the matching branch. The activity branch snaps
 * the angle to a quarter turn and saves it on the activity (lastOrientation, lastSwitchTime,
 * previousZoomLevel) and in CameraConstants and CameraOrientation. It then rotates or re-orients
 * many of the activity's views, animating some. The other two branches only map angle bands to an
 * OrientationType callback or to a dialog layout rotation.
 */
package com.velronor.moudle.camera.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.camera.view.FocusState
import com.velronor.camera.view.MethodBarController
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.ViewAnimatorListener
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.camera2.camera.CameraOrientation
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import logging.PlatformAdapter
import app.camera.methodbar.MethodBarViewHolder
import app.camera.state.MomentPlayDialog
import app.orientation.OrientationListener
import app.camera.ui.CameraMethodGuideFragment
import app.camera.ui.CancelDialogFragment
import app.camera.ui.PreviewImageDialog
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * 按 orientationType 区分三种用途的方向监听器
 */
class CameraOrientationListener : OrientationEventListener {

    // 0：CameraActivityKt，1：OrientationListener，2：MomentPlayDialog
    val orientationType: Int
    /**
     * Target of the branch chosen by orientationType. Each constructor sets both fields together,
     * and onOrientationChanged casts obj back to that branch's type.
     */
    val obj: Any?

    constructor(cameraActivity: CameraActivityKt) : super(cameraActivity) {
        orientationType = 0
        obj = cameraActivity
    }

    constructor(context: Context?, orientationListener: OrientationListener) : super(
        context
    ) {
        orientationType = 1
        obj = orientationListener
    }

    /**
     * Tag 2 is handled by the else branch of onOrientationChanged, so any tag other than 0 or 1 is
     * treated as a MomentPlayDialog.
     */
    constructor(momentPlayDialog: MomentPlayDialog?, context: Context?) : super(
        context
    ) {
        orientationType = 2
        obj = momentPlayDialog
    }


    /**
     * Receives the device angle in degrees, or ORIENTATION_UNKNOWN (-1) when no angle can be read,
     * for example when the device lies flat. The branch that runs is fixed by orientationType at
     * construction.
     */
    override fun onOrientationChanged(orientation: Int) {
        when (this.orientationType) {
            0 -> {
                // -1 is skipped here, so a flat device leaves every stored orientation value as it
                // was.
                if (orientation >= 0) {
                    val cameraActivity = obj as CameraActivityKt
                    // Nothing in this branch runs while isPaused2 is set, not even the
                    // CameraConstants update below.
                    if (!cameraActivity.isPaused2) {
                        // Starts from the previous code. A reading in a gap between bands (40 to
                        // 50, 130 to 140, 220 to 230 or 310 to 320 degrees) therefore keeps the
                        // last code, and CameraConstants.rotationIndex also keeps its last value.
                        var mRecordingTime = cameraActivity.lastOrientation
                        if (abs(orientation.toDouble())
                                .toInt() < 40 || abs((orientation - 360).toDouble())
                                .toInt() < 40
                        ) {
                            // Each band is under 40 degrees either side of a quarter turn. The
                            // codes are: 0 degrees gives 2, 90 gives 3, 180 gives 0 and 270 gives
                            // 1. For example, a reading of 100 gives rotationIndex 90 and code 3.
                            CameraConstants.rotationIndex = 0
                            mRecordingTime = 2
                        } else if (abs((orientation - 90).toDouble())
                                .toInt() < 40
                        ) {
                            CameraConstants.rotationIndex = 90
                            mRecordingTime = 3
                        } else if (abs((orientation - 180).toDouble())
                                .toInt() < 40
                        ) {
                            CameraConstants.rotationIndex = 180
                            mRecordingTime = 0
                        } else if (abs((orientation - 270).toDouble())
                                .toInt() < 40
                        ) {
                            CameraConstants.rotationIndex = 270
                            mRecordingTime = 1
                        }
                        // Runs on every reading that gets this far, including one in a gap, so
                        // CameraConstants and CameraOrientation get the current rotationIndex
                        // regardless of the throttle below.
                        cameraActivity.cameraConfig.deviceRotation = CameraConstants.rotationIndex
                        CameraOrientation.set(CameraConstants.rotationIndex)
                        // The rest runs at once when the code changes. Otherwise it runs at most
                        // about once per 500 ms while readings keep arriving, because
                        // lastSwitchTime is reset on every pass. A steady orientation therefore
                        // re-applies the view updates periodically, and updates skipped on an
                        // earlier pass are applied then.
                        if (cameraActivity.lastOrientation != mRecordingTime || System.currentTimeMillis() - cameraActivity.lastSwitchTime > 500L) {
                            // Object recognition is closed and the AI canvas shown only on a real
                            // change of code, not on the timed re-run.
                            if (cameraActivity.lastOrientation != mRecordingTime) {
                                cameraActivity.closeObjectRecognition()
                                cameraActivity.showAiCanvas()
                            }
                            cameraActivity.lastOrientation = mRecordingTime
                            cameraActivity.lastSwitchTime = System.currentTimeMillis()
                            // This local shadows the class field orientationType. From here to the
                            // end of the branch the name means this OrientationType, which
                            // defaults to LANDSCAPE for code 1.
                            var orientationType: OrientationType = OrientationType.LANDSCAPE
                            var i: Int
                            // Maps the code to an OrientationType and an angle i: 0 gives
                            // REVERSE_PORTRAIT and 90, 1 gives LANDSCAPE and 0, 2 gives PORTRAIT
                            // and 270, and 3 gives REVERSE_LANDSCAPE and 180. A reading of 10
                            // degrees (code 2) thus gives PORTRAIT and i = 270. Any other code
                            // gives i = -1, which skips every view update below.
                            when (cameraActivity.lastOrientation) {
                                0 -> {
                                    orientationType = OrientationType.REVERSE_PORTRAIT
                                    i = 90
                                }

                                1 -> i = 0
                                2 -> {
                                    orientationType = OrientationType.PORTRAIT
                                    i = 270
                                }

                                3 -> {
                                    orientationType = OrientationType.REVERSE_LANDSCAPE
                                    i = 180
                                }

                                else -> i = -1
                            }
                            cameraActivity.orientationType = orientationType
                            cameraActivity.mCaptureCounter = i
                            if (cameraActivity.isCameraReady) {
                                val previousZoomLevel = cameraActivity.previousZoomLevel
                                // Fires only when i crosses between 0 (LANDSCAPE) and any other
                                // value, including -1. 1029 is sent when i becomes 0, and 1028
                                // when it leaves 0. previousZoomLevel is updated even when the
                                // camera is not ready, so a crossing that happens before then is
                                // never sent later.
                                if (previousZoomLevel == 0 && i != 0 || previousZoomLevel != 0 && i == 0) {
                                    if (i == 0) {
                                        cameraActivity.sendWebRtcOperation(
                                            126,
                                            1029
                                        )
                                    } else {
                                        cameraActivity.sendWebRtcOperation(
                                            126,
                                            1028
                                        )
                                    }
                                }
                            }
                            cameraActivity.previousZoomLevel = i
                            if (i != -1) {
                                // barRotation is -90 for either portrait and 0 for either
                                // landscape. It drives the panel and method bars,
                                // bottomViewProgress and the AI canvas.
                                val isPortrait: Boolean =
                                    orientationType === OrientationType.PORTRAIT || orientationType === OrientationType.REVERSE_PORTRAIT
                                val barRotation = if (isPortrait) -90 else 0
                                val rotation: Int
                                // rotation is the same angle as i, except that PORTRAIT uses -90
                                // in place of 270: code 0 gives 90, 2 gives -90, 3 gives 180 and 1
                                // gives 0. It is used for the bottom view, the resolution views,
                                // the hint, the share view and the exposure controller.
                                when (cameraActivity.lastOrientation) {
                                    0 -> rotation = 90
                                    2 -> rotation = -90
                                    3 -> rotation = 180
                                    else -> rotation = 0
                                }
                                cameraActivity.bottomViewProgress = barRotation.toFloat()
                                cameraActivity.focusView!!.rotation = i.toFloat()
                                val cameraManualView: CameraManualView = cameraActivity.manualView!!
                                // The manual view is animated only once it is visible and laid
                                // out, because the offsets below need its width, height and
                                // position.
                                if (cameraManualView.visibility == View.VISIBLE && cameraManualView.width > 0 && cameraManualView.height > 0) {

                                    // pendingIndex is 270 for either portrait (i of 270 or 90) and
                                    // 0 otherwise, so a turn between PORTRAIT and REVERSE_PORTRAIT
                                    // does not move the manual view. A new animation starts only
                                    // when this state changes and tipAnimatorSet is null.
                                    val pendingIndex: Int = if (i == 270 || i == 90) 270 else 0
                                    if (pendingIndex != cameraManualView.pendingIndex && cameraManualView.tipAnimatorSet == null) {

                                        // The offsets are computed only while one of them is still
                                        // zero. After a successful computation, every later turn
                                        // reuses them.
                                        if (cameraManualView.lastSelectedIndex == 0 || cameraManualView.lastScrollIndex == 0) {

                                            try {
                                                val parentView: ViewGroup =
                                                    cameraManualView.parent as ViewGroup

                                                // The offset moves the view's centre to half its
                                                // height in from the parent's right edge and to the
                                                // parent's vertical middle. After a -90 turn the
                                                // view's horizontal extent equals its height, so
                                                // this puts it flush with the right edge. Example: a
                                                // 1080x2000 parent and a 1000x200 view at (40, 1600)
                                                // give centre (540, 1700), target (980, 1000) and
                                                // offsets (440, -700).
                                                val centerX: Int = (cameraManualView.x + cameraManualView.width / 2).toInt()
                                                val centerY: Int = (cameraManualView.y + cameraManualView.height / 2).toInt()
                                                val targetX: Int = parentView.width - cameraManualView.height / 2
                                                val targetY: Int = parentView.height / 2

                                                // 偏移量
                                                cameraManualView.lastSelectedIndex = (targetX - centerX)
                                                cameraManualView.lastScrollIndex = (targetY - centerY)
                                            } catch (e: Exception) {
                                                // If the parent is missing or not a ViewGroup, the
                                                // cast throws, the error is printed and the offsets
                                                // keep their old values.
                                                e.printStackTrace()
                                            }

                                        }
                                        // pendingIndex is recorded before the animators are built,
                                        // so the test below reads the new state.
                                        cameraManualView.pendingIndex = pendingIndex

                                        synchronized(cameraManualView) {
                                            if (cameraManualView.tipAnimatorSet != null) {
                                                cameraManualView.tipAnimatorSet?.cancel()
                                            }
                                            val ofFloat: ObjectAnimator
                                            val ofFloat2: ObjectAnimator
                                            val ofFloat3: ObjectAnimator
                                            // Leaving portrait plays the entering animation in
                                            // reverse: rotation goes from -90 to 0 and translation
                                            // from the offsets back to 0. Entering portrait (the
                                            // else branch) turns from 0 to -90 and moves out by
                                            // the offsets. All three animators run together.
                                            if (cameraManualView.pendingIndex != 270 && cameraManualView.pendingIndex != 90) {
                                                ofFloat = ObjectAnimator.ofFloat(
                                                    cameraManualView, "rotation", -90.0f, 0.0f
                                                )
                                                ofFloat2 = ObjectAnimator.ofFloat(
                                                    cameraManualView,
                                                    "translationX",
                                                    cameraManualView.lastSelectedIndex.toFloat(),
                                                    0.0f
                                                )
                                                ofFloat3 = ObjectAnimator.ofFloat(
                                                    cameraManualView, "translationY",
                                                    cameraManualView.lastScrollIndex.toFloat(), 0.0f
                                                )
                                            } else {
                                                ofFloat = ObjectAnimator.ofFloat(
                                                    cameraManualView, "rotation", 0.0f, -90.0f
                                                )
                                                ofFloat2 = ObjectAnimator.ofFloat(
                                                    cameraManualView, "translationX", 0.0f,
                                                    cameraManualView.lastSelectedIndex.toFloat()
                                                )
                                                ofFloat3 = ObjectAnimator.ofFloat(
                                                    cameraManualView, "translationY", 0.0f,
                                                    cameraManualView.lastScrollIndex.toFloat()
                                                )
                                            }
                                            val animatorSet = AnimatorSet()
                                            animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3)
                                            animatorSet.addListener(
                                                ViewAnimatorListener(
                                                    0,
                                                    cameraManualView
                                                )
                                            )
                                            // Stored so that the tipAnimatorSet check above blocks
                                            // another manual-view animation while this set is
                                            // held.
                                            cameraManualView.tipAnimatorSet = animatorSet
                                            animatorSet.start()
                                        }
                                    }
                                }
                                val recognitionLayout: RecognitionLayout = cameraActivity.recognitionLayout!!
                                // rotationDegrees caches the last applied angle, so both icons are
                                // rotated only when i changes.
                                if (recognitionLayout.rotationDegrees != i) {
                                    recognitionLayout.rotationDegrees = i
                                    recognitionLayout.objectIcon.rotation = i.toFloat()
                                    recognitionLayout.faceIcon.rotation = i.toFloat()
                                }
                                val exampleVideoLayout: ExampleVideoProLayout =
                                    cameraActivity.exampleVideoLayout!!
                                // These views receive the OrientationType, not an angle, on every
                                // pass, with no change check made here.
                                exampleVideoLayout.applyOrientation(orientationType)
                                val momentPlayView: MomentPlayView = cameraActivity.mMomentPlayView
                                momentPlayView.setOrientation(orientationType)
                                val statusLayout: StatusLayout = cameraActivity.mStatusLayout
                                statusLayout.applyOrientation(orientationType)
                                val intelligenceZoomView: IntelligenceZoomView =
                                    cameraActivity.intelligenceZoomView!!
                                intelligenceZoomView.setOrientation2(orientationType)
                                val bilocationView: BilocationView = cameraActivity.bilocationView!!
                                bilocationView.onOrientationChanged(orientationType)

                                val tipView: CameraTipView = cameraActivity.tipView!!
                                tipView.rotateTo(i)

                                val stepCounterView: StepCounterView =
                                    cameraActivity.stepCounterView!!
                                stepCounterView.animateToOrientation(i)
                                val momentView: CameraMomentView = cameraActivity.mCameraMomentView
                                momentView.applyOrientation(orientationType)
                                // In portrait the bar is turned to 270 and placed once. Setting x
                                // stores x minus the view's left as translationX, so a moved bar
                                // has a non-zero translationX and is not placed again. Example: a
                                // 1080x120 status layout and a bar 300 wide give x = 660. In
                                // landscape, translationX is reset to 0, which lets the next
                                // portrait pass place the bar again.
                                val timeShowBar: TimeShowBar? = cameraActivity.timeShowBar
                                if (timeShowBar != null) {
                                    if (isPortrait) {
                                        val width: Int = cameraActivity.mStatusLayout.width
                                        val height2: Int = cameraActivity.mStatusLayout.height
                                        timeShowBar.setBarOrientation(270)
                                        if (timeShowBar.translationX == 0.0f && width > 0 && height2 > 0) {
                                            timeShowBar.x = (width - height2 - timeShowBar.width).toFloat()
                                        }
                                    } else {
                                        timeShowBar.setBarOrientation(0)
                                        timeShowBar.translationX = 0.0f
                                    }
                                }
                                val cancelDialogFragment: CancelDialogFragment? =
                                    cameraActivity.cameraPanelController
                                // The dialog's orientation is updated only while its rotation
                                // animator is absent or stopped, so a change that arrives
                                // mid-animation waits for a later pass. The dialog animates only
                                // when visible; otherwise the new orientation is just stored.
                                if (cancelDialogFragment != null && cancelDialogFragment.orientation !== orientationType && (cancelDialogFragment.rotationAnimator == null || !(cancelDialogFragment.rotationAnimator?.isRunning ?: (0 != 0)))) {
                                    cancelDialogFragment.orientation = orientationType
                                    if (cancelDialogFragment.isVisible) {
                                        cancelDialogFragment.animateRotation(true)
                                    }
                                }
                                val previewImageDialog: PreviewImageDialog? = cameraActivity.focusController
                                previewImageDialog?.updateOrientation(orientationType)
                                val velronorSettingsView: VelronorSettingsView? =
                                    cameraActivity.settingsView
                                // Applied only when the settings view is area-limited and i has
                                // changed. The layout params are redone, the content is rotated, a
                                // layout is requested and every adapter row is rebound.
                                if (velronorSettingsView != null && velronorSettingsView.previewRotation != i && velronorSettingsView.isAreaLimited) {
                                    velronorSettingsView.previewRotation = i
                                    velronorSettingsView.updateLayoutParams()
                                    velronorSettingsView.contentLayout.rotation = i.toFloat()
                                    velronorSettingsView.contentLayout.requestLayout()
                                    velronorSettingsView.settingsAdapter?.notifyDataSetChanged()
                                }
                                val cameraMethodGuideFragment: CameraMethodGuideFragment? =
                                    cameraActivity.audioConfig
                                if (cameraMethodGuideFragment != null) {
                                    // Launched in the activity's lifecycleScope, so the update
                                    // runs in a coroutine that is cancelled when the activity is
                                    // destroyed.
                                    cameraActivity.lifecycleScope.launch {
                                        cameraMethodGuideFragment.updateOrientation(orientationType)
                                    }
                                }
                                // Skipped while the bottom view is hidden. It is given barRotation
                                // again further down without a visibility check.
                                if (cameraActivity.mBottomView.visibility == View.VISIBLE) {
                                    cameraActivity.mBottomView.rotateViews(rotation)
                                }
                                if (cameraActivity.isResolutionFpsVisible) {
                                    val resolutionFpsView: View =
                                        cameraActivity.mResolutionFpsView
                                    if (resolutionFpsView.rotation != rotation.toFloat()) {
                                        resolutionFpsView.rotation = rotation.toFloat()
                                        // zoomHandler runs at once if the view already has a size.
                                        // Otherwise it is posted to the view's queue to run later
                                        // on the main thread.
                                        if (resolutionFpsView.width > 0 && resolutionFpsView.height > 0) {
                                            cameraActivity.zoomHandler.run()
                                        } else {
                                            resolutionFpsView.post(cameraActivity.zoomHandler)
                                        }
                                    }
                                }
                                if (cameraActivity.isResolutionSpeedVisible) {
                                    val resolutionSpeedView: View =
                                        cameraActivity.mResolutionSpeedView
                                    if (resolutionSpeedView.rotation != rotation.toFloat()) {
                                        resolutionSpeedView.rotation = rotation.toFloat()
                                    }
                                }
                                val hintTextView: View = cameraActivity.hintTextView!!
                                if (hintTextView.visibility == View.VISIBLE && hintTextView.rotation != rotation.toFloat()) {
                                    hintTextView.rotation = rotation.toFloat()
                                }
                                if (cameraActivity.isShareViewVisible()) {
                                    val shareControllingView: View =
                                        cameraActivity.mShareControllingView
                                    if (shareControllingView.rotation != rotation.toFloat()) {
                                        shareControllingView.rotation = rotation.toFloat()
                                    }
                                }
                                if (cameraActivity.isPaused) {
                                    cameraActivity.exposureController?.let {
                                        it.viewRotation = rotation.toFloat()
                                    }
                                }
                                // While isRecording2 is set, the mode tip, parameters view, zoom
                                // controller, status view and settings view keep their old
                                // orientation. A later pass, after recording stops, brings them up
                                // to date.
                                if (!cameraActivity.isRecording2) {
                                    val cameraModeTipParent: View =
                                        cameraActivity.cameraModeTipParent
                                    if (cameraModeTipParent.visibility == View.VISIBLE && cameraModeTipParent.rotation.toInt() != i) {
                                        cameraModeTipParent.rotation = i.toFloat()
                                    }
                                    val parametersView: View =
                                        cameraActivity.cameraParametersView
                                    if (parametersView.visibility == View.VISIBLE) {
                                        cameraActivity.alignParametersView()
                                    }
                                    // Read back from the activity, which holds the value assigned
                                    // earlier in this pass.
                                    val orientationType2: OrientationType =
                                        cameraActivity.orientationType
                                    cameraActivity.zoomController?.setOrientation(orientationType2)

                                    cameraActivity.cameraStatusView?.setOrientation(
                                        orientationType2
                                    )

                                    cameraActivity.cameraSettingsView?.updateOrientation(
                                        orientationType2
                                    )
                                }
                                if (cameraActivity.isTimeLapseSettingShowing()) {
                                    cameraActivity.updateTimelapseRotation()
                                }
                                val panelView: FocusState = cameraActivity.getPanelView()
                                // The adapter gets barRotation on every pass so that holders bound later
                                // pick up the rotation. The loop below only handles holders that
                                // are bound now.
                                panelView.adapter.rotation.value = barRotation

                                // Animations are built only when barRotation changes. The previous set is
                                // cancelled first so two rotations never run against each other.
                                if (panelView.selectedIndex != barRotation) {
                                    panelView.selectedIndex = barRotation
                                    val cameraLeftView: CameraLeftView = panelView.leftView
                                    val recyclerView: RecyclerView =
                                        cameraLeftView.getRecyclerView()
                                    panelView.animatorSet.cancel()
                                    // Each turn gets a new set: playTogether adds to a set, so a
                                    // reused one would replay every earlier turn with this one.
                                    panelView.animatorSet = AnimatorSet()
                                    val animatorSet2: AnimatorSet = panelView.animatorSet
                                    val arrayList: ArrayList<Animator> =
                                        ArrayList<Animator>()
                                    val leftVisibility: Int = cameraLeftView.getVisibility()
                                    // Without a layout manager no holders are laid out, so the
                                    // loop is skipped and only the adapter value applies.
                                    if (recyclerView.getLayoutManager() != null) {
                                        val itemCount: Int =
                                            if (recyclerView.getAdapter() == null) 0 else recyclerView.getAdapter()
                                                ?.getItemCount() ?: 0
                                        // findViewHolderForAdapterPosition returns null for rows
                                        // with no laid-out holder, so only those rows are touched
                                        // here. A visible bar animates each image from its current
                                        // angle; a hidden one has its images set at once.
                                        for (i3 in 0 until itemCount) {
                                            val findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(
                                                    i3
                                                )
                                            if (findViewHolderForAdapterPosition is MethodBarViewHolder) {
                                                val image: View =
                                                    findViewHolderForAdapterPosition.image
                                                if (image.rotation != barRotation.toFloat()) {
                                                    if (leftVisibility == View.VISIBLE) {
                                                        arrayList.add(
                                                            ObjectAnimator.ofFloat(
                                                                image,
                                                                "rotation",
                                                                image.rotation,
                                                                barRotation.toFloat()
                                                            )
                                                        )
                                                    } else {
                                                        image.rotation = barRotation.toFloat()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // If there is nothing to animate, the new set is not started
                                    // and the previous one stays cancelled.
                                    if (arrayList.size > 0) {
                                        animatorSet2.playTogether(arrayList)
                                        animatorSet2.duration = 250L
                                        animatorSet2.start()
                                    }
                                }
                                // Follows the same pattern as the panel view. The adapter value
                                // covers later bindings, currentState gates the animation, the old
                                // set is cancelled, and a new set runs 250 ms animators for the
                                // laid-out holders of methodBarView.
                                val cameraView: MethodBarController = cameraActivity.getCameraView()
                                cameraView.adapter.rotation.value = barRotation
                                if (cameraView.currentState != barRotation) {
                                    cameraView.currentState = barRotation
                                    cameraView.animatorSet.cancel()
                                    cameraView.animatorSet = AnimatorSet()
                                    val animatorSet3: AnimatorSet = cameraView.animatorSet
                                    val arrayList2 = ArrayList<Animator>()
                                    val recyclerView2: RecyclerView = cameraView.methodBarView
                                    val barVisibility: Int = recyclerView2.getVisibility()
                                    if (recyclerView2.getLayoutManager() != null) {
                                        val itemCount2: Int =
                                            if (recyclerView2.getAdapter() == null) 0 else recyclerView2.getAdapter()
                                                ?.getItemCount() ?: 0
                                        for (i6 in 0 until itemCount2) {
                                            val findViewHolderForAdapterPosition2: RecyclerView.ViewHolder? =
                                                recyclerView2.findViewHolderForAdapterPosition(i6)
                                            if (findViewHolderForAdapterPosition2 is MethodBarViewHolder) {
                                                val image2: View =
                                                    findViewHolderForAdapterPosition2.image
                                                if (image2.rotation != barRotation.toFloat()) {
                                                    if (barVisibility == View.VISIBLE) {
                                                        arrayList2.add(
                                                            ObjectAnimator.ofFloat(
                                                                image2,
                                                                "rotation",
                                                                image2.rotation,
                                                                barRotation.toFloat()
                                                            )
                                                        )
                                                    } else {
                                                        image2.rotation = barRotation.toFloat()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (arrayList2.size > 0) {
                                        animatorSet3.playTogether(arrayList2)
                                        animatorSet3.duration = 250L
                                        animatorSet3.start()
                                    }
                                }
                                cameraActivity.mBottomView.rotateViews(barRotation)
                                cameraActivity.updateTimelapseRotation()
                                val zoomValueView: ZoomValueView = cameraActivity.zoomValueView
                                // orientationState caches i, so the three zoom labels are rotated
                                // only on a change.
                                if (zoomValueView.orientationState != i) {
                                    zoomValueView.orientationState = i
                                    zoomValueView.centerZoomView.rotation = i.toFloat()
                                    zoomValueView.lowerZoomView.rotation = i.toFloat()
                                    zoomValueView.upperZoomView.rotation = i.toFloat()
                                }
                                cameraActivity.getZoomHelper().beautyLayout.visibility
                                cameraActivity.updatePanoramaRotation()
                                cameraActivity.updateExposureBarRotation()
                                cameraActivity.updateFocusDistanceRotation()
                                val aiCanvasView: AICanvasView = cameraActivity.aiCanvasView
                                // bottomViewProgress was set from barRotation above, so the canvas gets -90
                                // in portrait and 0 otherwise.
                                aiCanvasView.setViewRotation(cameraActivity.bottomViewProgress.toInt())
                                cameraActivity.mObjectSelectAnimationView.rotation =
                                    i.toFloat()
                                val beginnerGuideFragment: BeginnerGuideFragment? =
                                    cameraActivity.guideFragment
                                // The guide fragment gets 270 for either portrait and 0 otherwise,
                                // not i, so it cannot tell PORTRAIT from REVERSE_PORTRAIT.
                                beginnerGuideFragment?.applyRotation(if (isPortrait) 270 else 0)
                            }
                        }
                    }
                }
            }

            // Here -1 is filtered out. The tests meet at 35 and 215, where the earlier test wins:
            // 35 gives REVERSE_LANDSCAPE and 215 gives LANDSCAPE.
            1 -> if (orientation != -1) {
                val orientationListener = obj as OrientationListener?
                val i = orientation + 0

                // Angles 305 to 319 match no band, so no callback is made. Every other reading
                // calls the listener, with no check that the type changed. Example: 300 gives
                // LANDSCAPE and 310 gives nothing. As in branch 0, about 90 degrees maps to
                // REVERSE_LANDSCAPE and about 270 to LANDSCAPE.
                if (i < 35 || i in 320..360) {
                    orientationListener!!.onOrientationChanged(OrientationType.PORTRAIT)
                } else if (i in 215..304) {
                    orientationListener!!.onOrientationChanged(OrientationType.LANDSCAPE)
                } else if (i in 35..125) {
                    orientationListener!!.onOrientationChanged(OrientationType.REVERSE_LANDSCAPE)
                } else if (i in 126..215) {
                    orientationListener!!.onOrientationChanged(OrientationType.REVERSE_PORTRAIT)
                }
            }

            else -> {
                val platformAdapter: PlatformAdapter = PlatformAdapter.getInstance()
                val momentPlayDialog: MomentPlayDialog = obj as MomentPlayDialog
                val sourceName: String? = momentPlayDialog.tag
                // Uses the same bands as branch 0, but every reading goes straight to
                // setLayoutRotate with no throttle or change check. A reading in a gap rotates to
                // 0 instead of keeping the last value. Mapping: about 0 gives -90, 90 gives 180,
                // 180 gives 90 and 270 gives 0.
                if (abs(orientation.toDouble()).toInt() < 40
                    || abs((orientation - 360).toDouble())
                        .toInt() < 40
                ) {
                    momentPlayDialog.setLayoutRotate(-90f)
                } else if (abs((orientation - 90).toDouble()).toInt() < 40) {
                    momentPlayDialog.setLayoutRotate(180f)
                } else if (abs((orientation - 180).toDouble())
                        .toInt() < 40
                ) {
                    momentPlayDialog.setLayoutRotate(90f)
                } else if (abs((orientation - 270).toDouble())
                        .toInt() < 40
                ) {
                    momentPlayDialog.setLayoutRotate(0f)
                } else {
                    momentPlayDialog.setLayoutRotate(0f)
                }
            }
        }
    }
}
