/*
 * Hosts the camera's Auto Dolly Zoom overlay: it inflates the layout, wires the bottom-bar
 * buttons, and keeps either a landscape or a portrait child view visible to match the device
 * orientation. A repeating hint (a moving, growing icon plus a bottom slide) plays while
 * `zoomRunning` is true. `setSmartHitchcockState` pushes each state to both child views, restarts
 * the hint on FINISH_SELECT_TARGET and toggles the activity's bottom-view animation. Clicks and
 * state changes cast `listener` to `CameraActivityCallback`, so `setListener` must receive such an
 * object before those paths run. Orientation changes rotate the list and buttons, swap the hint
 * animation, and rebuild and restart it if it is running.
 */
package com.velronor.moudle.camera.view.intelligencezoom

import adapter.TopHomeAdapter2
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.control.StatusListener
import app.camera.controller.MagicStickReadyCallback
import app.camera2.CameraSettingsHolder
import app.core.AppConfig
import app.dialog.LandscapeDialog
import app.media5.BackgroundTask
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityCallback
import com.velronor.moudle.camera.activity.hideBottomViewCoroutine
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.calvetec.camera2.view.VerticalTextView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.GlideUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.velronor.moudle.camera.view.CameraControlListener
import logging.PlatformAdapter
import logging.PreferencesUtils
import player.ActivityCallback
import com.velronor.moudle.camera.view.ActionCallback

class IntelligenceZoomView : RelativeLayout, View.OnClickListener {
    private var landView: SmartHitchcockParentLandView? = null
    private var proView: SmartHitchcockParentProView? = null
    private var exampleVideoLayout: ExampleVideoProLayout? = null

    private lateinit var recyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var beautyButton: ImageView
    private var albumButton: ImageView? = null
    /** The album button, which shows the thumbnail of the last capture. */
    @JvmField var thumbnailView: ImageView? = null
    private var operationButton: ImageView? = null
    private lateinit var scaleIcon: ImageView
    private var bottomSlideLayout: BottomScalingSlideLayout? = null
    private lateinit var portraitAnimation: AnimationSet
    private lateinit var landscapeAnimation: AnimationSet
    private var currentAnimation: AnimationSet? = null
    private lateinit var scaleAnimation: ScaleAnimation

    @JvmField var listener: CameraControlListener? = null

    /** The camera screen listener, as the screen names it. */
    val zoomListener: CameraControlListener? get() = listener

    /**
     * Asset-relative paths of the two demo clips, exposed unchanged through `firstVideoName` and
     * `secondVideoName`.
     */
    private val closeToVideoPath = "moment_v1/HH_Moment_Video_AutoDollyZoom_CloseTo.mp4"
    private val wideVideoPath = "moment_v1/HH_Moment_Video_AutoDollyZoom_Wide.mp4"

    /**
     * Set true only by `startZoom` and false by `stopZoom`. `setOrientation2` reads it to decide
     * whether to restart the hint, and the shutter starts a countdown only while it is true.
     */
    var zoomRunning = false

    /**
     * -1 is the value of `Animation.INFINITE`, so the scale and both translations repeat until
     * `clearAnimation` is called.
     */
    private val repeatCount = -1
    private val animationDuration = 1000L

    private var orientation: OrientationType? = null
    private lateinit var adapter: TopHomeAdapter2

    private var resultVideo: ResultVideo? = null
    private var backResultVideo: ResultVideo? = null

    /**
     * Stored here but only forwarded to the child views in `setMoveIn`; nothing else in this class
     * reads it.
     */
    private var moveIn = false
    private var smartHitchcockState = SmartHitchcockState.NORMAL

    private val mContext: Context?

    val viewContext: Context? get() = mContext

    /** The two Auto Dolly Zoom demo videos (close-to and wide), loaded once by the camera screen. */
    var firstVideo: java.io.File? = null
    var secondVideo: java.io.File? = null
    val firstVideoName: String get() = closeToVideoPath
    val secondVideoName: String get() = wideVideoPath

    /** The beauty button of the bottom bar. */
    val iconView: ImageView get() = beautyButton

    fun updateState(state: SmartHitchcockState) = setSmartHitchcockState(state)

    /**
     * All three constructors end in `initView(context!!)`, so a null context throws here rather
     * than later.
     */
    constructor(context: Context?) : super(context) {
        mContext = context
        initView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(context!!)
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mContext = context
        initView(context!!)
    }

    fun initView(context: Context) {
        View.inflate(context, R.layout.layout_intelligence_zoom, this)

        val headerView = findViewById<View>(R.id.liz_v_header)
        // Passes the header view to `UiAudioHelper.applyNotchWidth` together with the stored
        // context.
        UiAudioHelper.applyNotchWidth(mContext, headerView)

        bottomSlideLayout = findViewById(R.id.bottomScalingSlideLayout)

        landView = findViewById(R.id.smartHitchcockParentLandView)
        proView = findViewById(R.id.smartHitchcockParentProView)

        exampleVideoLayout = findViewById<ExampleVideoProLayout>(R.id.exampleVideoProLayoutZoom)
        // The example layout's close callback hides it through `hideExampleVideo`, so closing also
        // toggles the adapter item back.
        exampleVideoLayout!!.setListener(ActionCallback { hideExampleVideo() })

        recyclerView = findViewById(R.id.rv_home_top)
        layoutManager = LinearLayoutManager(context)
        layoutManager!!.orientation = LinearLayoutManager.VERTICAL

        adapter = TopHomeAdapter2(getContext(), MagicStickReadyCallback(this, 29))

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        beautyButton = findViewById(R.id.iv_intelligence_camera_beauty)
        operationButton = findViewById(R.id.iv_moment_operation)
        albumButton = findViewById(R.id.iv_intelligence_camera_album)
        // `thumbnailView` is the same `ImageView` as `albumButton`, so thumbnail updates from
        // either reference affect the one button.
        thumbnailView = albumButton
        val txtCameraScaleIcon = findViewById<VerticalTextView>(R.id.tv_current_type)
        scaleIcon = findViewById(R.id.ic_scale)

        operationButton!!.setOnClickListener(this)
        beautyButton.setOnClickListener(this)
        albumButton!!.setOnClickListener(this)

        //缩放动画
        scaleAnimation = ScaleAnimation(
            0.5f,
            1f,
            0.5f,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        // Grows the icon from half to full size around its centre, one second per cycle,
        // restarting each time. It must exist before `initLandscapeAnimation` and
        // `initPortraitAnimation`, because both sets add this same instance.
        scaleAnimation.setDuration(animationDuration)
        scaleAnimation.setRepeatCount(repeatCount)
        scaleAnimation.setRepeatMode(Animation.RESTART)

        // Both `lateinit` animation sets must be built before `setOrientation2` below, which
        // assigns one of them to `currentAnimation`.
        initLandscapeAnimation()
        initPortraitAnimation()

        // Posts `BackgroundTask(this, 2)` to run on this view 3000 ms after inflation.
        postDelayed(BackgroundTask(this, 2), 3000)
        // `orientation` starts as null and the cast cannot yield null, so this first call always
        // passes the equality check and applies the full layout for the configured orientation.
        setOrientation2(AppConfig.getInstance().orientation as OrientationType)

        //底部操作栏拦截点击事件
        findViewById<View>(R.id.rl_intelligence_bottom_bar).setOnClickListener(this)
    }

    fun showBackDialog(context: Context) {
        val landscapeDialog: LandscapeDialog = LandscapeDialog(
            context,
            context.resources.getString(R.string.HH_Public_Reminder),
            context.resources.getString(R.string.HH_VideoTemplate_Back_Tips),
            context.resources.getString(R.string.HH_Public_Cancel),
            context.resources.getString(R.string.HH_Public_Confirm),
            ActivityCallback(this)
        )
        landscapeDialog.show()
    }


    /**
     * Does nothing while `currentAnimation` is null, which is the case until `setOrientation2` has
     * handled LANDSCAPE or PORTRAIT.
     */
    fun startZoom() {
        currentAnimation?.run {
            zoomRunning = true

            scaleIcon.visibility = VISIBLE
            this.start()
            scaleAnimation.start()
            scaleIcon.startAnimation(this)
            bottomSlideLayout!!.visibility = VISIBLE
            bottomSlideLayout!!.playSlide()
        }
    }

    /**
     * Can be called when the hint is not running: the icon is cleared only if it is visible, and
     * the slide is always hidden.
     */
    fun stopZoom() {
        zoomRunning = false

        if (scaleIcon.visibility == VISIBLE) {
            scaleIcon.clearAnimation()
            scaleIcon.visibility = INVISIBLE
        }

        bottomSlideLayout!!.hideSlide()
        bottomSlideLayout!!.visibility = INVISIBLE
    }

    fun updateOrientation(newOrientation: OrientationType?) = setOrientation2(newOrientation)

    @SuppressLint("NotifyDataSetChanged")
    fun setOrientation2(newOrientation: OrientationType?) {
        // A repeated call with the same orientation returns at once, so it neither re-rotates the
        // list nor restarts a running hint.
        if (newOrientation == orientation) {
            return
        }

        this.orientation = newOrientation

        // `layoutManager` is set in `initView`, so the branch chosen depends only on the
        // orientation. Any value other than LANDSCAPE or PORTRAIT updates the field and changes no
        // views.
        if (this.orientation == OrientationType.LANDSCAPE && layoutManager != null) {
            layoutManager?.reverseLayout = false
            adapter.rotation = 0
            adapter.notifyDataSetChanged()
            beautyButton.rotation = 0f
            albumButton?.rotation = 0f

            currentAnimation = landscapeAnimation
            // A running hint is stopped, its set is rebuilt with a fresh translation and the
            // shared scale, and it is restarted, so the icon picks up the new path at once.
            if (zoomRunning) {
                stopZoom()
                initLandscapeAnimation()
                currentAnimation = landscapeAnimation
                startZoom()
            }
            proView!!.visibility = GONE
            landView!!.visibility = VISIBLE
            landView!!.updateState(smartHitchcockState)
            bottomSlideLayout!!.applyOrientation(newOrientation)

            exampleVideoLayout!!.applyOrientation((newOrientation))
        } else if (this.orientation == OrientationType.PORTRAIT && layoutManager != null) {
            // Portrait reverses the list order and rotates its items and both buttons by 270°;
            // landscape resets them to 0.
            layoutManager?.reverseLayout = true
            adapter.rotation = 270
            adapter.notifyDataSetChanged()

            beautyButton.rotation = 270f
            albumButton?.rotation = 270f

            currentAnimation = portraitAnimation
            if (zoomRunning) {
                stopZoom()
                initPortraitAnimation()
                currentAnimation = portraitAnimation
                startZoom()
            }

            landView!!.visibility = GONE
            proView!!.visibility = VISIBLE
            proView!!.updateForState(smartHitchcockState)
            bottomSlideLayout!!.applyOrientation(newOrientation)

            exampleVideoLayout!!.applyOrientation((newOrientation))
        }
    }

    fun updateShutterIcon(isRecording: Boolean) {
        if (isRecording) {
            operationButton!!.setImageResource(R.mipmap.ic_camera_recording)
            albumButton!!.isClickable = true
        } else {
            operationButton!!.setImageResource(R.mipmap.ic_shutter_gopro)
            albumButton!!.isClickable = true
        }
    }

    /**
     * Example: FINISH_SELECT_TARGET while the slide is visible stops the hint and starts it again
     * from the beginning, then sets the bottom-view animation to true. UN_SELECT_TARGET or
     * START_SELECT_TARGET stops the hint and sets it to false. Any other state stops the hint
     * (when the slide is visible) and leaves the bottom view as it was.
     */
    fun setSmartHitchcockState(smartHitchcockState: SmartHitchcockState) {
        landView!!.updateState(smartHitchcockState)
        proView!!.updateForState(smartHitchcockState)
        this.smartHitchcockState = smartHitchcockState
        if (bottomSlideLayout!!.visibility == VISIBLE) {
            stopZoom()
        }

        if (smartHitchcockState == SmartHitchcockState.FINISH_SELECT_TARGET) {
            startZoom()
        }

        val z = listener
        if (z != null) {
            // The cast throws `ClassCastException` if the listener is any other
            // `CameraControlListener`.
            if (smartHitchcockState == SmartHitchcockState.FINISH_SELECT_TARGET) {
                (z as CameraActivityCallback).activity.mBottomView.setAnimationState(
                    true
                )
            } else if (smartHitchcockState == SmartHitchcockState.UN_SELECT_TARGET || smartHitchcockState == SmartHitchcockState.START_SELECT_TARGET) {
                (z as CameraActivityCallback).activity.mBottomView.setAnimationState(false)
            }
        }
    }

    fun getListener(): CameraControlListener? {
        return listener
    }

    /** Shows the example video and binds the clip that the camera reported, if any. */
    fun showExampleVideo() {
        exampleVideoLayout!!.visibility = View.VISIBLE
        // Toggles adapter item 2 on every call. `hideExampleVideo` toggles it back only when the
        // layout is visible.
        adapter.toggleItem(2)
        // Binds the clip only if `setBackResultVideo` has stored a non-null value; otherwise the
        // layout shows whatever it held before.
        backResultVideo?.let { exampleVideoLayout!!.bindVideo(it) }
    }

    /**
     * 隐藏同款
     */
    fun hideExampleVideo() {
        // The visibility check keeps a second hide from releasing the player again or toggling
        // adapter item 2 back a second time.
        if (exampleVideoLayout!!.visibility == View.VISIBLE) {
            //隐藏的时候重置下模板选中状态
            exampleVideoLayout!!.release()
            exampleVideoLayout!!.visibility = View.GONE
            adapter.toggleItem(2)
        }
    }

    fun initLandscapeAnimation() {
        // `AnimationSet(true)` makes the children share the set's interpolator. Each cycle moves
        // the icon from x = -0.1 to -0.9 of its own width and from y = 0 to -0.65 of its own
        // height, while the shared scale grows it.
        landscapeAnimation = AnimationSet(true)
        val horizontalAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            -0.100f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -0.900f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -0.650f
        )
        horizontalAnimation.setDuration(animationDuration)
        horizontalAnimation.setRepeatCount(repeatCount)
        landscapeAnimation.addAnimation(horizontalAnimation)
        landscapeAnimation.addAnimation(scaleAnimation)
    }

    fun initPortraitAnimation() {
        //竖屏右侧往左划， x--y++
        portraitAnimation = AnimationSet(true)
        // Same horizontal path as landscape. Vertically it goes from -2.15 to -1.5 of the icon's
        // height, so it starts well above its laid-out position and moves down.
        val verticalAnimation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            -0.100f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -0.900f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -2.150f,
            TranslateAnimation.RELATIVE_TO_SELF,
            -1.500f
        )
        verticalAnimation.setDuration(animationDuration)
        verticalAnimation.setRepeatCount(repeatCount)
        portraitAnimation.addAnimation(verticalAnimation)
        portraitAnimation.addAnimation(scaleAnimation)
    }

    /**
     * The bottom bar root also routes here; its id matches no branch, so its taps are consumed
     * without any action.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_moment_operation) {
            // `expanded` on the settings holder is read as the recording flag in all three
            // branches.
            val isRecording = CameraSettingsHolder.getInstance().expanded
            if (isRecording) {
                //停止
                val cameraActivity = (listener as CameraActivityCallback).activity

                cameraActivity.focus()
                // Drops pending handler messages with that `what` value before the overlay is
                // hidden and the shutter icon reset.
                cameraActivity.mHandler!!.removeMessages(3068)
                cameraActivity.isMuted = false
                cameraActivity.intelligenceZoomView!!.updateShutterIcon(false)
                cameraActivity.intelligenceZoomView!!.visibility = GONE
            } else {
                //开始
                if (zoomRunning) {
                    hideExampleVideo()
                    val cameraActivity = (listener as CameraActivityCallback).activity

                    CoroutineScope(Dispatchers.Main).launch { hideBottomViewCoroutine(cameraActivity) }

                    cameraActivity.startCountdown()
                    // START_COUNT stops the hint only if the slide is visible and does not restart
                    // it. The `stopZoom` below still clears `zoomRunning` and the icon in either
                    // case.
                    setSmartHitchcockState(SmartHitchcockState.START_COUNT)
                    albumButton!!.isClickable = false
                    stopZoom()
                }
            }
        } else if (v.id == R.id.iv_intelligence_camera_album) {
            // The example video is closed before the recording check, so it closes even when the
            // recording tip is shown instead of the gallery.
            hideExampleVideo()
            PlatformAdapter.getInstance()
            val cameraActivity = (listener as CameraActivityCallback).activity
            val isRecording = CameraSettingsHolder.getInstance().expanded
            if (isRecording) {
                ColorPaintParams.getInstance().showTip(
                    cameraActivity.rootContainer,
                    R.string.HH_Camera_Tips_RecordingTips, cameraActivity.counter
                )
            } else {
                cameraActivity.onGalleryClick()
            }
        } else if (v.id == R.id.iv_intelligence_camera_beauty) {
            val listener = listener as CameraActivityCallback
            val isRecording = CameraSettingsHolder.getInstance().expanded
            val cameraActivity = listener.activity
            if (isRecording) {
                ColorPaintParams.getInstance().showTip(
                    cameraActivity.rootContainer,
                    R.string.HH_Camera_Tips_RecordingTips, cameraActivity.counter
                )
            } else {
                cameraActivity.onClickBtnBeauty(beautyButton)
            }
            PlatformAdapter.getInstance()
        }
    }

    /**
     * Example: "" only makes the button visible. An existing path is saved under "NEW_THUMBNAIL"
     * and loaded through Glide. A path whose file is missing restores the default album icon.
     */
    fun setAlbumImagePath(albumImagePath: String) {
        if (TextUtils.isEmpty(albumImagePath)) {
            albumButton!!.visibility = VISIBLE
            PlatformAdapter.getInstance()
        } else if (File(albumImagePath).exists()) {
            PreferencesUtils.putStringPref(mContext, "NEW_THUMBNAIL", albumImagePath)
            GlideUtils.displayFile(albumButton!!, albumImagePath)
            PlatformAdapter.getInstance()
        } else {
            albumButton!!.setImageResource(R.mipmap.ic_camera_album)
            PlatformAdapter.getInstance()
        }
    }

    fun setBackResultVideo(backResultVideo: ResultVideo?) {
        this.backResultVideo = backResultVideo
    }

    fun setListener(listener: CameraControlListener?) {
        this.listener = listener
    }

    /**
     * Forwards to both child views whichever is visible, so the hidden one is already current when
     * orientation switches; `setZoom` and the status listener setter do the same.
     */
    fun setMoveIn(moveIn: Boolean) {
        landView!!.setMoveIn(moveIn)
        proView!!.setMoveIn(moveIn)
        this.moveIn = moveIn
    }

    fun setRlCameraBeautyState(beautyState: Boolean) {
        if (beautyState) {
            beautyButton.setImageResource(R.mipmap.ic_camera_beauty_pressed)
        } else {
            beautyButton.setImageResource(R.mipmap.ic_camera_beauty)
        }
    }

    fun setSmartMomentStatusLayoutListener(listener: StatusListener?) {
        landView!!.setSmartMomentStatusLayoutListener(listener)
        proView!!.setSmartMomentStatusLayoutListener(listener)
    }

    fun setZoom(zoom: Float) {
        landView!!.setZoom(zoom)
        proView!!.setZoom(zoom)
    }

    /**
     * When no thumbnail can be produced for the Uri, the button keeps its current image.
     */
    fun setAlbumImagePath(data: Uri) {
        val bitmap = DeviceUtils.getVideoThumbnail(mContext, data)
        if (bitmap != null) {
            GlideUtils.displayBitmap(albumButton, bitmap)
            albumButton!!.setImageBitmap(bitmap)
        }
    }
}
