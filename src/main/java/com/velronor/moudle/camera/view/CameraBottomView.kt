/*
 * Runs the bottom control bar of the camera screen. The attrs constructor inflates its layout,
 * binds the buttons and makes itself their click handler, and onClick turns taps into calls on
 * cameraListener or, for a capture during recording, on the activity behind recordingListener.
 * updateViewState is the central switch: it stores the pattern and recording flag, then picks the
 * shutter icon, mode label, pause button and operation row for that pattern. rotateViews turns the
 * icons to the device rotation and swaps the slide hint between its portrait and landscape forms.
 * Both listeners must be set before taps arrive, and setSupportVideoPause must be set before the
 * pause button can appear.
 */
package com.velronor.moudle.camera.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bluetooth2.BleScannerHolder
import app.camera.Logger2
import app.camera.control.CameraControl
import core.DeviceState
import app.media4.CameraCommands
import app.util.AppHelper
import com.jalsanor.gopro.activity.ActivityMessageHandler
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.velronor.moudle.camera.ByteCommandTask
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.MomentTypeInfo
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.GlideUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import hex.HexUtils
import java.io.File
import java.util.Objects
import listener.OnItemClickListener
import listener.OnItemScrollListener
import logging.PlatformAdapter
import logging.PreferencesUtils

/**
 * The view is the OnClickListener for all of its buttons, so every tap passes through onClick and
 * its clickable gate.
 */
class CameraBottomView : RelativeLayout, View.OnClickListener, OnItemClickListener,
    OnItemScrollListener {
    private lateinit var context: Context
    private lateinit var modeTextView: TextView
    lateinit var shutterButton: ImageView
    lateinit var albumButton: ImageView
    lateinit var switchCameraButton: ImageView
    private lateinit var bottomBar: RelativeLayout
    private lateinit var gestureButton: ImageView
    /**
     * Receives the shutter, switch, pause and album taps. onClick dereferences it with !! for most
     * buttons, so it must be set through setCameraBottomViewListener before those taps. The album
     * tap also needs it to be a CameraActivityKt.
     */
    var cameraListener: CameraControl? = null
    /**
     * Read only by the capture-during-recording tap, which casts it to CameraCallbackHandler.
     * While it is null, that tap does nothing.
     */
    private var recordingListener: ModeChangeListener? = null
    lateinit var pauseButton: ImageView
    private lateinit var captureButton: ImageView
    /**
     * Written by both updateViewState and setRecordingShutter. refresh replays it together with
     * currentPattern.
     */
    var isRecording = false
    private lateinit var slideBar: RelativeLayout


    private lateinit var slideTouchImage: ImageView
    private var slideAnimationSet: AnimationSet? = null
    private lateinit var scaleImage: ImageView
    private var scaleAnimation: ScaleAnimation? = null
    lateinit var progressIndicator: CircularProgressIndicator
    private val TAG = "CameraBottomView"
    /**
     * Gates the pause button. While it is false, setVideoPauseDisplay keeps the button invisible
     * and setVideoPauseRecording leaves its icon untouched.
     */
    private var supportVideoPause = false
    /**
     * Last rotation in degrees given to rotateViews. It starts at 0, which matches isPortrait
     * starting as true.
     */
    private var rotation: Int = 0
    /**
     * True between startSlideAnimation and stopSlideAnimation. toggleSlideAnimation rebuilds the
     * hint only while this is set.
     */
    private var isSlideAnimating: Boolean = false
    /**
     * The view's own gate for taps, kept apart from View's clickable state; see setClickable.
     */
    private var clickable = true
    /**
     * Starts as VIDEO and is replaced by updateViewState. loadModeList, onClick, preloadPitchMark
     * and setRecordingShutter all read it.
     */
    override var currentPattern: PatternType = PatternType.VIDEO
    private val unsetIndex = -1


    /**
     * 防误触时间戳
     */
    private var lastClickTime = 0L

    private lateinit var bottomOperationLayout: ConstraintLayout

    /**
     * Built on the first loadModeList call and reused afterwards, so the same object is inserted
     * again each time.
     */
    private var slowMotionInfo: MomentTypeInfo? = null

    /**
     * Filled by initModeList in the constructor and rebuilt on each loadModeList call.
     */
    private val modeList = ArrayList<MomentTypeInfo>()
    /**
     * Changed only by rotateViews: 0 and 180 degrees count as portrait, and any other value counts
     * as landscape.
     */
    private var isPortrait = true

    override val scrollBarX: Float
        get() = 0f
    /**
     * Replaced on each rotation change after the old set is cancelled, so an unfinished turn never
     * competes with a new one.
     */
    private var rotationAnimatorSet = AnimatorSet()
    /**
     * -1 is Animation.INFINITE, so both hint animations repeat until they are cleared.
     */
    private val repeatCount = -1
    /**
     * One-second cycle shared by the slide and scale hint animations.
     */
    private val animationDuration = 1000L

    /**
     * Only sets context. It neither inflates the layout nor binds the lateinit views, so members
     * that touch those views fail on an instance built this way.
     */
    constructor(context: Context) : super(context) {
        this.context = context
        ActivityMessageHandler(Looper.getMainLooper(), 5, false)
    }

    /**
     * Inflates layout_parent_bottom into this view, fills modeList, binds the views and registers
     * this view as the click listener of the six buttons.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        ActivityMessageHandler(Looper.getMainLooper(), 5, false)
        inflate(context, R.layout.layout_parent_bottom, this)
        initModeList()
        modeTextView = findViewById(R.id.tv_current_type)
        val cameraBeautyLayout: RelativeLayout = findViewById(R.id.rl_camera_beauty)
        shutterButton = findViewById(R.id.iv_camera_operation)
        albumButton = findViewById(R.id.iv_camera_album)
        switchCameraButton = findViewById(R.id.iv_lpb_switch_camera)
        bottomBar = findViewById(R.id.rl_bottom_bar)
        val gesultureRecognitionBg: RelativeLayout = findViewById(R.id.rl_gesture_recognition)
        gestureButton = findViewById(R.id.iv_gesture_recognition)

        pauseButton = findViewById(R.id.iv_camera_record_pause)
        captureButton = findViewById(R.id.iv_recording_capture)
        slideBar = findViewById(R.id.lpb_rl_slide_bar)
        slideTouchImage = findViewById(R.id.lpb_iv_slide_touch_ani)
        scaleImage = findViewById(R.id.lpb_iv_scale_ani)
        progressIndicator = findViewById(R.id.pi_lpb_video_progress)
        pauseButton.setOnClickListener(this)
        captureButton.setOnClickListener(this)
        gestureButton.setOnClickListener(this)
        switchCameraButton.setOnClickListener(this)
        albumButton.setOnClickListener(this)
        shutterButton.setOnClickListener(this)
        // post queues the task on the UI thread's message queue, so it runs after construction
        // returns rather than inside it.
        post(CameraBottomTask(this, 0))
        showControls()
        modeTextView.visibility = GONE//防止第一次拍摄时候带有SMART闪动

        val currentState = DeviceState.getState().state
        bottomOperationLayout = findViewById(R.id.view_bv_cl_bottom_operation)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden row takes no layout space.
     */
    fun setBottomOperationVisible(visible: Boolean) {
        if (visible) {
            bottomOperationLayout.visibility = VISIBLE
        } else {
            bottomOperationLayout.visibility = GONE
        }
    }

    @SuppressLint("CheckResult")
    private fun initModeList() {
        modeList.clear()
        if (BleScannerHolder.instance.device.supportsPanoramaMode()) {
            modeList.add(
                MomentTypeInfo(
                    PatternType.PANORAMA,
                    context.getString(R.string.HH_Camera_WorkMode_Pano)
                )
            )
        }

        modeList.add(
            MomentTypeInfo(
                PatternType.TIME_LAPSE,
                context.resources.getString(R.string.HH_Camera_WorkMode_TimeLapse)
            )
        )

        modeList.add(
            MomentTypeInfo(
                PatternType.VIDEO,
                context.resources.getString(R.string.HH_Camera_WorkMode_NormalVideo)
            )
        )

        modeList.add(
            MomentTypeInfo(
                PatternType.PICTURE,
                context.resources.getString(R.string.HH_Camera_WorkMode_NormalPhoto)
            )
        )

        modeList.add(
            MomentTypeInfo(
                PatternType.MOMENT,
                context.resources.getString(R.string.HH_Camera_WorkMode_Moment)
            )
        )
    }

    /**
     * Affects only the shutter's own click flag; the other buttons stay clickable.
     */
    fun setCameraOperationClickable(clitable: Boolean) {
        shutterButton.isClickable = clitable
    }

    /**
     * Stores the flag without calling the superclass, so the View's own clickable state stays as
     * it was. While this flag is false, onClick returns at once for every button.
     */
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    override fun isClickable(): Boolean {
        return clickable
    }

    override fun setRlCameraBeautyState(statue: Boolean) {
    }

    /**
     * Rebuilds the list and, when isShow is true, puts slow motion at index 0. With panorama
     * supported and isShow true the list has six entries, slow motion and then panorama through
     * moment; with no panorama and isShow false it has four. Any exception is logged and
     * swallowed, which can leave the list partly filled. The bar is only ever made visible here,
     * never hidden.
     */
    fun loadModeList(isShow: Boolean) {
        synchronized(Logger2::class.java) {}
        try {
            initModeList()
            if (slowMotionInfo == null) {
                slowMotionInfo = MomentTypeInfo(
                    PatternType.SLOW_MOTION,
                    context.resources.getString(R.string.HH_Camera_WorkMode_SlowMotion)
                )
            }
            if (isShow) {
                modeList.add(0, slowMotionInfo!!)
            }
            if (currentPattern.isNormalPattern) {
                bottomBar.visibility = VISIBLE
            }
        } catch (e: Exception) {
            PlatformAdapter.logIfEnabled("bottom_text", "Exception :  $e", true)
        }
    }

    /**
     * Returns at once when the rotation is unchanged, so repeated calls with the same value do no
     * work.
     */
    fun rotateViews(rotation: Int) {
        if (this.rotation == rotation) {
            return
        }
        this.rotation = rotation
        // Cancelling stops the previous animators where they are, and the new ones start from each
        // view's current rotation.
        rotationAnimatorSet.cancel()
        rotationAnimatorSet = AnimatorSet()
        val animators: MutableList<Animator> = ArrayList()
        val targ = rotation.toFloat()
        for (v: ImageView in listOf(albumButton, switchCameraButton, pauseButton, captureButton)) {
            if (v.rotation == targ) {
                continue
            }
            // 已经旋转好角度则不再触发旋转动画 立即旋转至目标角度
            if (visibility == VISIBLE && v.visibility == VISIBLE) {
                // A button is animated only when both this bar and the button are visible;
                // otherwise its rotation is set at once. For example, going from 0 to 90 turns a
                // visible album button over 250 ms, while a hidden pause button jumps straight to
                // 90.
                animators.add(ObjectAnimator.ofFloat(v, "rotation", v.rotation, targ))
            } else {
                v.rotation = targ
            }
        }
        if (animators.isNotEmpty()) {
            rotationAnimatorSet.playTogether(animators)
            rotationAnimatorSet.duration = 250
            rotationAnimatorSet.start()
        }
        // 90 and 270 mean landscape. The slide hint is toggled only when the orientation actually
        // changes, so a move from 90 to 270 leaves it alone.
        if (rotation != 0 && rotation != 180) {
            if (isPortrait) {
                isPortrait = false
                toggleSlideAnimation()
            }
        } else {
            if (!isPortrait) {
                isPortrait = true
                toggleSlideAnimation()
            }
        }
    }

    /**
     * A new list is built on every read.
     */
    val needRotationView: List<View>
        get() = listOf(
            switchCameraButton,
            gestureButton,
            pauseButton,
            albumButton
        )


    /**
     * Returns 60 dp converted to a pixel count by UiAudioHelper.
     */
    override fun getScrollBarWidth(): Int {
        return UiAudioHelper.dpToPxFloat(context, 60f)
    }

    /**
     * Left edge of the operation row in its parent's coordinates. It is meaningful only after
     * layout; before that it is 0.
     */
    override fun getViewLeftX(): Int {
        return bottomOperationLayout.left
    }

    /**
     * Stores the pattern first, because setRecordingShutter reads currentPattern to decide on the
     * gray tint. The bar background is cleared on every call, and only MOMENT puts the blur back.
     */
    fun updateViewState(patternType: PatternType, isRecording: Boolean) {
        a4_2.n(
            TAG, "updateViewState: patternType = $patternType, isRecording = $isRecording"
        )
        currentPattern = patternType
        this.isRecording = isRecording
        bottomBar.setBackgroundResource(0)
        when (patternType) {
            PatternType.PICTURE, PatternType.BILOCATION -> {
                shutterButton.clearColorFilter()
                shutterButton.setImageResource(R.mipmap.ic_take_pic)
                setBottomOperationVisible(true)
                // PICTURE passes true and so hides the label; BILOCATION passes false and shows
                // it.
                setModeTextVisible(patternType != PatternType.BILOCATION)
                stopSlideAnimation()
            }
            PatternType.PANORAMA -> {
                setBottomOperationVisible(true)
                setModeTextVisible(true)
                setRecordingShutter(isRecording)

            }
            // MOMENT hides the whole operation row and the mode label, leaving only the blurred
            // bar.
            PatternType.MOMENT -> {
                setBottomOperationVisible(false)
                setModeTextVisible(true)
                stopSlideAnimation()
                bottomBar.setBackgroundResource(R.color.color_blur)
            }

            else -> {
                setRecordingShutter(isRecording)
                setBottomOperationVisible(true)
                // Normal patterns hide the label; the rest show it.
                if (patternType.isNormalPattern) {
                    setModeTextVisible(true)
                } else {
                    setModeTextVisible(false)
                }
                // Only VIDEO while recording shows the pause button, with its pause icon; every
                // other case hides it and sets the resume icon. For example, (VIDEO, true) with
                // pause supported gives the recording shutter, a visible pause button and a hidden
                // album button.
                if (patternType == PatternType.VIDEO && isRecording) {
                    setVideoPauseDisplay(true)
                    setVideoPauseRecording(false)
                } else {
                    setVideoPauseDisplay(false)
                    setVideoPauseRecording(true)
                }
            }
        }
        // Runs for every pattern, so no state update leaves the slide hint running. A caller that
        // wants the hint must call setAnimationState(true) afterwards.
        stopSlideAnimation()
    }

    /**
     * A null id is ignored and the label keeps its current text; the String overload below treats
     * null the same way.
     */
    override fun setModeText(modeTextId: Int?) {
        if (modeTextId == null) return
        modeTextView.setText(modeTextId)
    }

    override fun setModeText(modeText: String?) {
        if (modeText == null) return
        modeTextView.text = modeText
    }

    override fun setModeTextVisible(isShowing: Boolean) {
        // updateViewState passes true for the plain modes, which need no title, and false for the
        // moment modes, whose title CameraActivityKt sets here: so true hides the label.
        if (isShowing) {
            modeTextView.visibility = GONE
        } else {
            modeTextView.visibility = VISIBLE
        }
    }

    /**
     * Unlike setModeTextVisible, true here shows the label.
     */
    override fun setShowModeText(isShowing: Boolean) {
        if (isShowing) {
            modeTextView.visibility = VISIBLE
        } else {
            modeTextView.visibility = GONE
        }
    }


    override fun setPatternType(type: PatternType) {

    }

    /**
     * Multi-merger patterns get a gray tint over the recording icon. The filter is cleared first,
     * so a tint never lingers on the idle icon.
     */
    override fun setRecordingShutter(isRecording: Boolean) {
        shutterButton.clearColorFilter()
        if (isRecording) {
            if (currentPattern.isMultiMerger) {
                shutterButton.setImageResource(R.mipmap.ic_camera_recording)
                shutterButton.setColorFilter(resources.getColor(R.color.gray_alpha_80, null))
            } else {
                shutterButton.setImageResource(R.mipmap.ic_camera_recording)
            }
        } else {
            shutterButton.setImageResource(R.mipmap.ic_shutter_gopro)
        }
        this.isRecording = isRecording
    }

    /** The camera screen this bar reports to. */
    val host: CameraControl get() = cameraListener!!

    val cameraSwitchButton: ImageView get() = switchCameraButton

    fun hideBottomOperation() = setBottomOperationVisible(false)

    fun refresh() = updateViewState(currentPattern, isRecording)

    fun showRecording(recording: Boolean) = setRecordingShutter(recording)

    fun updateForPattern(patternType: PatternType, recording: Boolean) = updateViewState(patternType, recording)

    /**
     * INVISIBLE keeps the button's space, so the row does not shift when the button appears.
     */
    fun setRecordingCaptureShowing(isShowing: Boolean) {
        captureButton.visibility = if (isShowing) VISIBLE else INVISIBLE
    }

    fun setSupportVideoPause(supportVideoPause: Boolean) {
        this.supportVideoPause = supportVideoPause
    }

    /**
     * Both flags must hold for the pause button to show, and the album button is then hidden.
     * Hiding the pause button does not bring the album back; setAlbumImagePath with an empty path
     * or showControls does that.
     */
    override fun setVideoPauseDisplay(isPause: Boolean) {
        pauseButton.visibility = if (isPause && supportVideoPause) VISIBLE else INVISIBLE
        if (isPause && supportVideoPause) {
            albumButton.visibility = INVISIBLE
        }

    }

    /**
     * true sets the resume icon and false sets the pause icon. With pause unsupported, the icon is
     * not changed.
     */
    override fun setVideoPauseRecording(isRecording: Boolean) {
        if (supportVideoPause) {
            if (isRecording) {
                pauseButton.setImageResource(R.mipmap.ic_resume_video_recording)
            } else {
                pauseButton.setImageResource(R.mipmap.ic_pause_video_recording)
            }
        }
    }

    /**
     * Expects a fraction of the whole: with max 100, 0.25 gives 25, and 0.999 truncates to 99.
     */
    override fun setTSSVideoProgress(recordingPlatformProgress: Float) {
        progressIndicator.progress = (recordingPlatformProgress * progressIndicator.max).toInt()
    }


    /**
     * Single switch for the slide hint: true starts it and false stops it.
     */
    override fun setAnimationState(value: Boolean) {
        if (value) {
            startSlideAnimation()
        } else {
            stopSlideAnimation()
        }
    }

    override fun setCameraBottomViewListener(listener: CameraControl) {
        cameraListener = listener
    }

    override fun setCameraBottomViewClickListener(recordingListener: ModeChangeListener) {
        this.recordingListener = recordingListener
    }

    /**
     * While clickable is false, every tap is dropped here, before the shutter's debounce stamp is
     * touched.
     */
    override fun onClick(v: View) {
        if (!clickable) {
            return
        }
        when (v.id) {
            // The switch-camera button calls pausePreview on the listener.
            R.id.iv_lpb_switch_camera -> {
                cameraListener!!.pausePreview()
            }

            // Requires the listener to be a CameraActivityKt; any other value makes the cast
            // throw.
            R.id.iv_camera_album -> {
                (cameraListener as CameraActivityKt).onGalleryClick()
            }

            // A shutter tap runs pitch-mark preloading, open, the battery-query preference (true
            // only for VIDEO) and toggleFlash, in that order.
            R.id.iv_camera_operation -> {
                a4_2.n(
                    TAG,
                    "onClick: shutter click. mCurPattern: " + currentPattern + ", mIsRecoding: " + isRecording
                )


                // 防误触：500ms内快速点击拍摄按钮不响应
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    a4_2.Y(
                        TAG,
                        "onClick: shutter click too frequently. return!"
                    )
                    return
                }
                // Only accepted taps update the stamp, so the 500 ms window counts from the last
                // accepted tap. For example, with taps at 1000, 1300 and 1600 ms, the tap at 1300
                // is dropped and the tap at 1600 passes. elapsedRealtime is unaffected by
                // wall-clock changes.
                lastClickTime = SystemClock.elapsedRealtime()

                preloadPitchMark()
                cameraListener?.open()
                if (currentPattern === PatternType.VIDEO) {
                    PreferencesUtils.putBooleanPref(context, "IS_QUERY_BATTERY", true)
                } else {
                    PreferencesUtils.putBooleanPref(context, "IS_QUERY_BATTERY", false)
                }

                cameraListener!!.toggleFlash()
            }

            R.id.iv_camera_record_pause -> {
                cameraListener!!.onVideoPauseClick()
                // The pause button is disabled for 500 ms and re-enabled by a delayed post on
                // itself, so a double tap cannot toggle pause twice.
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
            }

            R.id.iv_recording_capture -> {
                val captureListener = recordingListener
                if (captureListener != null) {
                    // The listener must be a CameraCallbackHandler. The activity is told first,
                    // then the presenter's camera takes the picture; with no camera, the picture
                    // is skipped.
                    val activity = (captureListener as CameraCallbackHandler).activity
                    activity.onRecordingCapture()
                    val presenter = activity.mCameraPresenter
                    a4_2.n("CameraPresenterImpl", "takePictureOnRecording: ")
                    presenter.camera?.takePicture()
                }
            }
        }
    }

    /**
     * Does nothing unless the cached pitch-mark setting equals 2.
     */
    fun preloadPitchMark() {
        if (currentPattern === PatternType.MOMENT || currentPattern === PatternType.TIME_LAPSE) {
            val modeFlag =
                PreferencesUtils.getIntPref(context, 1, "CACHE_PITCH_MARK_DEFAULT")
            PlatformAdapter.getInstance()
            Objects.toString(currentPattern)
            // For MOMENT and TIME_LAPSE, two commands are posted on the main looper: the built one
            // after 80 ms and the short one after 160 ms, so they go out in that order, 80 ms
            // apart.
            if (modeFlag == 2) {
                val bis = CameraCommands.buildCommand(context, 2)
                PlatformAdapter.getInstance()
                Objects.toString(currentPattern)
                Handler(Looper.getMainLooper()).postDelayed(
                    ByteCommandTask(
                        bis,
                        1
                    ), 80
                )
                PlatformAdapter.getInstance()
                HexUtils.dump(bis)
                val bic = AppHelper.buildShortCommand()
                Handler(Looper.getMainLooper()).postDelayed(
                    ByteCommandTask(
                        bic,
                        2
                    ), 160
                )
            }
        } else {
            val modeFlag =
                PreferencesUtils.getIntPref(context, 1, "CACHE_PITCH_MARK_DEFAULT")
            // Other patterns build their command with argument 3 and hand it straight to
            // BleScannerHolder, with no delay.
            if (modeFlag == 2) {
                val bis = CameraCommands.buildCommand(context, 3)
                BleScannerHolder.instance.sendPitchMark(bis)
            }
        }
    }

    /**
     * An existing file is saved under NEW_THUMBNAIL and shown in the album button, and a missing
     * file brings back the default album icon. An empty path only makes the button visible again,
     * leaving its image unchanged.
     */
    fun setAlbumImagePath(filePath: String) {
        if (filePath.isNotEmpty()) {
            val isFile = File(filePath).exists()
            if (isFile) {
                PreferencesUtils.putStringPref(context, "NEW_THUMBNAIL", filePath)
                GlideUtils
                    .displayFile(
                        albumButton,
                        filePath
                    )
            } else {
                albumButton.setImageResource(R.mipmap.ic_camera_album)
            }
        } else {
            albumButton.visibility = VISIBLE
        }
    }

    /**
     * A null thumbnail leaves the current image in place.
     */
    override fun setAlbumImagePath(imagePath: Uri?) {
        val bitmap = DeviceUtils.getVideoThumbnail(context, imagePath)
        if (bitmap != null) GlideUtils.displayBitmap(albumButton, bitmap)
    }

    /**
     * Forces the bar, album and shutter visible whatever the pattern is.
     */
    fun showControls() {
        synchronized(Logger2::class.java) {}
        PlatformAdapter.getInstance()
        Objects.toString(currentPattern)
        bottomBar.visibility = VISIBLE
        albumButton.visibility = VISIBLE
        shutterButton.visibility = VISIBLE
        if (currentPattern === PatternType.PICTURE
            || currentPattern === PatternType.VIDEO
            || currentPattern === PatternType.MOMENT_SMART_HITCHCOCK
        ) {
        } else if (currentPattern === PatternType.BILOCATION) {
        }
    }

    /**
     * Acts only while the hint is running: it stops the hint, rebuilds the set for the current
     * orientation and starts it again. The landscape path moves the image from -0.1 to -0.9 of its
     * width and from -2.15 to -1.5 of its height.
     */
    override fun toggleSlideAnimation() {
        if (isSlideAnimating) {
            stopSlideAnimation()
            if (isPortrait) {
                prepareSlideAnimation()
            } else {
                slideTouchImage.setImageResource(R.mipmap.icon_slide_moment_touch_02)
                this.slideAnimationSet = AnimationSet(true)
                val slideAnimation: Animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, -0.9f,
                    Animation.RELATIVE_TO_SELF, -2.15f, Animation.RELATIVE_TO_SELF, -1.5f
                )
                slideAnimation.setDuration(animationDuration)
                slideAnimation.repeatCount = repeatCount
                slideAnimationSet!!.addAnimation(slideAnimation)

            }
            startSlideAnimation()

        }
    }

    /**
     * Builds the portrait set: the same horizontal sweep, with the vertical move going from 0 to
     * -0.65 of the image's height. AnimationSet(true) makes the set's interpolator apply to its
     * children.
     */
    private fun prepareSlideAnimation() {
        slideTouchImage.setImageResource(R.mipmap.icon_slide_moment_touch_03)
        this.slideAnimationSet = AnimationSet(true)
        var slideAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, -0.9f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.65f
        )
        slideAnimation.setDuration(animationDuration)
        slideAnimation.repeatCount = repeatCount
        slideAnimationSet!!.addAnimation(slideAnimation)
    }

    /**
     * Builds the portrait set if none exists; otherwise it reuses the last set built. The scale
     * animation grows the scale image from half to full size around its centre, restarting every
     * second.
     */
    private fun startSlideAnimation() {

        if (slideAnimationSet == null) {
            prepareSlideAnimation()
        }
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation!!.setDuration(animationDuration)
            scaleAnimation!!.repeatCount = repeatCount
            scaleAnimation!!.repeatMode = Animation.RESTART
        }
        isSlideAnimating = true
        slideBar.visibility = VISIBLE
        slideTouchImage.visibility = VISIBLE
        scaleImage.visibility = VISIBLE
        slideAnimationSet?.start()
        slideTouchImage.startAnimation(slideAnimationSet)
        scaleImage.startAnimation(scaleAnimation)
    }


    /**
     * The touch and scale images become INVISIBLE and keep their space, while the slide bar goes
     * GONE. Repeated calls change nothing further.
     */
    private fun stopSlideAnimation() {
        slideBar.visibility = GONE
        if (slideTouchImage.visibility == View.VISIBLE) {
            slideTouchImage.clearAnimation()
            slideTouchImage.visibility = INVISIBLE
        }
        if (scaleImage.visibility == View.VISIBLE) {
            scaleImage.clearAnimation()
            scaleImage.visibility = INVISIBLE
        }
        isSlideAnimating = false
    }


    /**
     * Unlike setRecordingShutter(false), which clears the filter, this leaves the idle icon tinted
     * gray.
     */
    fun resetShutterIcon() {
        shutterButton.setImageResource(R.mipmap.ic_shutter_gopro)
        shutterButton.setColorFilter(resources.getColor(R.color.gray_alpha_80, null))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
