/*
 * Runs a multi-shot capture sequence inside a RelativeLayout. The user picks a shot count from 3
 * to 7 in a looping horizontal scroller and presses the shutter. That creates a CameraController,
 * whose handler gets a what=400 message and a delayed TaskRunnable. Each captured file path comes
 * back through onImageCaptured. It counts the shot, asks the controller for the next zoom step,
 * and once totalCount is reached it stops the controller and hands all paths to the activity's
 * presenter. Orientation changes rotate the preview and swap which pair of masks is shown. Closing
 * goes through handleBackPress, the confirm dialog, stopBilocation2 and resetState, which restores
 * the idle UI.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.BilocationCountAdapter
import androidx.media3.exoplayer.I_2
import app.callbacks.DispatchHandler
import app.callbacks2.ViewCallbackAdapter
import app.click.ImagePathsCallback
import com.github.chrisbanes.photoview.PhotoView
import com.velronor.moudle.camera.CameraController
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.TaskRunnable
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.BilocationCountInfo
import com.velronor.moudle.camera.bean.LeftBarInfo
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.b_2
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import app.core.AppConfig
import app.dialog.LandscapeDialog
import listeners.BilocationLeftBarListener
import logging.PlatformAdapter
import app.recorder.ActionRunnable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

class BilocationView : RelativeLayout, b_2, View.OnClickListener {
    /** Preview size the square frame and the masks were last laid out for. */
    var previewWidth = 0
    var previewHeight = 0
    /** The square capture frame, framed by the four masks. */
    var rlPreview: RelativeLayout? = null
    /**
     * These accessors force-unwrap fields that initViews assigns, and every constructor calls
     * initViews, so they only fail if the inflated layout lacks the matching id.
     */
    val squareFrame: View
        get() = rlPreview!!
    /**
     * Relies on rl_preview having a View parent in layout_bilocation; the cast throws if it is
     * ever detached.
     */
    val squareContainer: View
        get() = rlPreview!!.parent as View
    val leftMask: View
        get() = viewLeft!!
    val rightMask: View
        get() = viewRight!!
    val topMask: View
        get() = viewTop!!
    val bottomMask: View
        get() = viewBottom!!
    /** The main layout, sized to the preview. */
    val contentView: View
        get() = rlMainBilocation!!
    var viewTop: View? = null
    var viewBottom: View? = null
    var rlLoading: RelativeLayout? = null
    var ivLoading: ImageView? = null
    var loadingAnimation: AnimationDrawable? = null
    var leftBarLayout: LeftBarLayout? = null
    var viewListener: CameraControlListener? = null
    var countAdapter: BilocationCountAdapter? = null
    var cameraHandler: CameraHandler? = null
    var bilocationController: CameraController? = null
    var tvIng: TextView? = null
    var rlMainBilocation: RelativeLayout? = null
    var rlPreView: RelativeLayout? = null
    var tvBilocationCountText: TextView? = null
    var ivBilocationDown: ImageView? = null
    var ivBilocationOperation: ImageView? = null
    var confirmDialog: LandscapeDialog? = null
    var currentOrientationType: OrientationType? = null
    /**
     * Reset to false at the start of every run by startBilocation and otherwise set only through
     * setGotoCenterAvailable.
     */
    var centerOnImageCaptured = false//是否去中间

    var rlMainPreView: RelativeLayout? = null
    var ivLandscapeBilocationCount: TextView? = null
    var ivProBilocationCount: TextView? = null
    /**
     * Paths in capture order for the current run; cleared by startBilocation and the shutter
     * click, and the same list instance is handed to ImagePathsCallback and ActionRunnable.
     */
    val imagePathList: ArrayList<String> = ArrayList<String>()
    var discreteScrollView: DiscreteScrollView? = null
    var countWrapper: InfiniteScrollAdapter<*>? = null
    var tvReferenceLine: TextView? = null
    var rlCountData: RelativeLayout? = null
    var rlPreImage: RelativeLayout? = null
    var ivLandscapeClosed: ImageView? = null
    var ivProClosed: ImageView? = null
    var rlMainOperation: RelativeLayout? = null
    var screenHeightPx = 0
    /**
     * Shots captured so far in the current run; incremented by onImageCaptured and zeroed by
     * startBilocation and resetState.
     */
    var currentCount = 0
    var screenWidthPx = 0
    /**
     * Default 3 matches the only item initViews marks as checked; l() overwrites it with the total
     * of the scroller item that becomes current.
     */
    var totalCount = 3
    /**
     * Holds five options built in initViews, with totals 3 through 7 in order, so a real adapter
     * position maps straight to an index here.
     */
    val mList: ArrayList<BilocationCountInfo> = ArrayList<BilocationCountInfo>()
    var viewLeft: View? = null
    var viewRight: View? = null
    val leftBarInfoList: ArrayList<LeftBarInfo> = ArrayList<LeftBarInfo>()
    /**
     * Set true only by startBilocation and false only by resetState; updateCountVisibility hides
     * both count labels while it is false.
     */
    var isBilocationStart = false
    var screenWidth = 0
    /**
     * Starts at -1 until setDegrees runs, then holds 270 or 0 from this class; the checks
     * elsewhere also treat 90 as portrait and any other value as landscape.
     */
    var zoomRotateDegrees = -1
    /**
     * When false, l() ignores scroller position changes, so totalCount stays as it is.
     */
    var itemChangeFlag = true
    /**
     * Of these codes, only TICK_ACTION is sent from this class.
     */
    val START_ACTION: Int = 3000
    val STOP_ACTION: Int = 3100
    val SUCCESS_ACTION: Int = 3200
    val TICK_ACTION: Int = 3300
    val DELAY_ACTION: Int = 3400
    val OVER_ACTION: Int = 3500
    /**
     * Bound to the main looper, so the messages it receives are handled on the UI thread,
     * whichever thread onImageCaptured is called from.
     */
    val mDispatchHandler: DispatchHandler = DispatchHandler(this, Looper.getMainLooper(), 14)
    val mContext: Context

    /**
     * Every constructor assigns mContext before initViews, because initViews reads it for the
     * screen size.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        initViews(context)
    }

    fun initViews(context: Context) {
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        View.inflate(context, R.layout.layout_bilocation, this)
        leftBarLayout = findViewById<LeftBarLayout>(R.id.leftBarLayout_bilocation)
        viewLeft = findViewById<View?>(R.id.view_left)
        viewRight = findViewById<View?>(R.id.view_right)
        rlPreview = findViewById<RelativeLayout?>(R.id.rl_preview)
        viewTop = findViewById<View?>(R.id.view_top)
        viewBottom = findViewById<View?>(R.id.view_bottom)
        val rlMiddleLoading = findViewById<RelativeLayout?>(R.id.rl_middle_loading)
        rlLoading = findViewById<RelativeLayout?>(R.id.rl_loading)
        val tvCurrent = findViewById<TextView?>(R.id.tv_current)
        ivLoading = findViewById<ImageView?>(R.id.iv_loading)
        ivLoading!!.setBackgroundResource(R.drawable.bg_loading)
        // The drawable is read back only after setBackgroundResource, so the cast gets the
        // animation that was just set.
        loadingAnimation = ivLoading!!.background as AnimationDrawable?
        for (i in 0..4) {
            val mod = BilocationCountInfo()
            mod.setChecked(i + 3 == 3)
            mod.total = i + 3
            mList.add(mod)
        }
        val adapter = BilocationCountAdapter()
        adapter.items = mList
        adapter.bilocationView = this
        countAdapter = adapter
        rlMainPreView = findViewById<RelativeLayout?>(R.id.rl_main_pre_view)
        rlMainBilocation = findViewById<RelativeLayout?>(R.id.relayout_main)
        rlPreView = findViewById<RelativeLayout?>(R.id.rl_pre_view)
        val rlBilocationCount = findViewById<RelativeLayout?>(R.id.rl_bilocation_count)
        tvBilocationCountText = findViewById<TextView?>(R.id.tv_bilocation_count_text)
        ivBilocationDown = findViewById<ImageView?>(R.id.iv_bilocation_down)
        discreteScrollView = findViewById<DiscreteScrollView?>(R.id.discreteScrollView)
        ivLandscapeBilocationCount = findViewById<TextView?>(R.id.tv_landscape_bilocation_count)
        ivProBilocationCount = findViewById<TextView?>(R.id.tv_pro_bilocation_count)
        ivBilocationOperation = findViewById<ImageView?>(R.id.iv_bilocation_operation)
        rlPreImage = findViewById<RelativeLayout?>(R.id.rl_pre_image)
        val rlProImage = findViewById<RelativeLayout?>(R.id.rl_pro_image)
        val pvProBi = findViewById<PhotoView?>(R.id.pv_pro)
        val pvLanBi = findViewById<PhotoView?>(R.id.pv_lan)
        ivLandscapeClosed = findViewById<ImageView?>(R.id.iv_lan_closed)
        ivProClosed = findViewById<ImageView?>(R.id.iv_pro_closed)
        rlMainOperation = findViewById<RelativeLayout?>(R.id.rl_main_operation)
        tvReferenceLine = findViewById<TextView?>(R.id.tv_reference_line)
        rlCountData = findViewById<RelativeLayout?>(R.id.rl_count_data)
        screenWidth = UiAudioHelper.getScreenWidthWithNotch(mContext)
        screenHeightPx = UiAudioHelper.getScreenHeight(mContext)
        screenWidthPx = screenWidth
        PlatformAdapter.getInstance()
        tvIng = findViewById<TextView?>(R.id.tv_current_total)
        findViewById<View>(R.id.rl_item_bilocation_count).setOnClickListener(this)
        ivBilocationOperation!!.setOnClickListener(this)
        ivProClosed!!.setOnClickListener(this)
        ivLandscapeClosed!!.setOnClickListener(this)
        discreteScrollView!!.setOrientation(DSVOrientation.HORIZONTAL)
        discreteScrollView!!.o.add(this)
        // The InfiniteScrollAdapter makes the scroller loop, so the positions it reports are
        // wrapper positions that must go through getRealPosition, as l() does, before indexing
        // mList.
        countWrapper = InfiniteScrollAdapter(countAdapter!!)
        discreteScrollView!!.setAdapter(countWrapper)
        discreteScrollView!!.setItemTransitionTimeMillis(150)
        discreteScrollView!!.setItemTransformer(
            ScaleTransformer.Builder().setMinScale(1f)
                .setPivotX(Pivot.X.CENTER).setPivotY(Pivot.Y.CENTER).build()
        )

        // The left bar gets five entries: the first and last carry 0 as their third argument and
        // the middle three carry 4. setLeftBarData gives each entry one fifth of the screen
        // height.
        val itemData = LeftBarInfo(
            R.mipmap.ic_camera_home,
            R.mipmap.ic_camera_home,
            0
        )
        leftBarInfoList.add(itemData)
        val record1 = LeftBarInfo(
            R.mipmap.ic_camera_home,
            R.mipmap.ic_camera_home, 4
        )
        leftBarInfoList.add(record1)
        val record2 = LeftBarInfo(
            R.mipmap.ic_camera_home,
            R.mipmap.ic_camera_home, 4
        )
        leftBarInfoList.add(record2)
        val record3 = LeftBarInfo(
            R.mipmap.ic_camera_home,
            R.mipmap.ic_camera_home, 4
        )
        leftBarInfoList.add(record3)
        val shift = LeftBarInfo(
            R.mipmap.ic_record_switch_camera,
            R.mipmap.ic_record_switch_camera,
            0
        )
        leftBarInfoList.add(shift)
        // Runs after leftBarLayout is found; setLeftBarData force-unwraps it.
        setLeftBarData(leftBarInfoList)
        //设置默认值
        val type = AppConfig.getInstance().orientationType as OrientationType?
        onOrientationChanged(type)
    }

    /**
     * Identity comparison skips repeated notifications for the same type. A type other than
     * PORTRAIT or LANDSCAPE still updates currentOrientationType and the left bar, but the preview
     * rotation and masks are left unchanged.
     */
    fun onOrientationChanged(orientationType: OrientationType?) {//设备旋转了
        if (orientationType === currentOrientationType) return
        currentOrientationType = orientationType
        leftBarLayout!!.onOrientationChanged(orientationType)
        val degrees: Int
        if (orientationType === OrientationType.PORTRAIT) {
            degrees = ROTATE_FOR_PORTRAIT
            setDegrees(degrees)
        } else if (orientationType === OrientationType.LANDSCAPE) {
            degrees = ROTATE_FOR_LANDSCAPE
            setDegrees(degrees)
        }
    }

    private val ROTATE_FOR_PORTRAIT: Int = 270
    private val ROTATE_FOR_LANDSCAPE: Int = 0

    /**
     * 设置 预览旋转角度
     */
    fun setDegrees(degrees: Int) {
        zoomRotateDegrees = degrees
        PlatformAdapter.getInstance()
        rlPreView!!.setRotation(degrees.toFloat())
        if (degrees == ROTATE_FOR_PORTRAIT) {
            val translationX = viewLeft!!.width / 2.0f
            rlPreView!!.setTranslationX(-translationX)
            viewTop!!.setVisibility(VISIBLE)
            viewBottom!!.setVisibility(VISIBLE)
            viewLeft!!.setVisibility(INVISIBLE)
            viewRight!!.setVisibility(INVISIBLE)
        } else if (degrees == ROTATE_FOR_LANDSCAPE) {
            rlPreView!!.setTranslationX(0f)
            viewTop!!.setVisibility(INVISIBLE)
            viewBottom!!.setVisibility(INVISIBLE)
            viewLeft!!.setVisibility(VISIBLE)
            viewRight!!.setVisibility(VISIBLE)
        }
        updateReferenceLineMargin()
        updateCountVisibility()
    }

    /**
     * Each call builds a new dialog from string resources and replaces confirmDialog; the result
     * is routed through ViewCallbackAdapter with this view.
     */
    fun showCloseConfirm(mContext: Context) {
        val title = mContext.resources.getString(R.string.HH_Public_Reminder)
        val big = mContext.resources.getString(R.string.HH_VideoTemplate_Back_Tips)
        val left = mContext.resources.getString(R.string.HH_Public_Cancel)
        val right = mContext.resources.getString(R.string.HH_Public_Confirm)
        confirmDialog = LandscapeDialog(
            mContext,
            title,
            big,
            left,
            right,
            ViewCallbackAdapter(this, 11)
        )
        confirmDialog!!.show()
    }

    /**
     * 处理返回键
     */
    fun handleBackPress(): Boolean {
        if (bilocationController == null) {
            stopBilocation2()
            return true
        }
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            val btnRight = confirmDialog!!.submitButton
            if (btnRight != null) {
                btnRight.performClick()
            }
            return false
        }
        showCloseConfirm(mContext)
        return false
    }

    /**
     * Restores the idle UI, re-enables the shutter and zeroes the run state. It clears
     * bilocationController without stopping it, so callers that own a running controller stop it
     * first, as stopBilocation2 does.
     */
    fun resetState() {//进度条显示为0

        ivBilocationOperation!!.setClickable(true)
        ivBilocationOperation!!.setImageResource(R.mipmap.ic_shutter_gopro)
        rlCountData!!.setVisibility(GONE)
        tvReferenceLine!!.setVisibility(VISIBLE)
        ivBilocationDown!!.setImageResource(R.mipmap.ic_arrow_right)
        currentCount = 0
        isBilocationStart = false
        updateCountVisibility()
        // Removing pending ticks before sending keeps at most one TICK_ACTION queued from this
        // path.
        mDispatchHandler.removeMessages(TICK_ACTION)
        mDispatchHandler.sendEmptyMessage(
            TICK_ACTION
        )
        rlPreImage!!.setVisibility(GONE)
        rlMainOperation!!.setVisibility(VISIBLE)
        rlLoading!!.setVisibility(GONE)
        bilocationController = null
        // Because onOrientationChanged returns early for an unchanged type, this only re-rotates
        // when the stored orientation differs from the current one.
        onOrientationChanged(
            AppConfig.getInstance().orientationType as OrientationType?
        )
    }

    /**
     * 开始拍摄
     */
    fun startBilocation() {
        if (bilocationController != null) return
        currentCount = 0
        centerOnImageCaptured = false
        imagePathList.clear()
        val jsHandler = CameraController(cameraHandler)
        bilocationController = jsHandler
        val controllerHandler = jsHandler.handler
        val message = controllerHandler.obtainMessage()
        message.what = 400
        controllerHandler.sendMessageDelayed(message, 50)
        controllerHandler.postDelayed(TaskRunnable(jsHandler, totalCount, currentCount, 0), 1000L)
        mDispatchHandler.sendEmptyMessage(
            TICK_ACTION
        )
        isBilocationStart = true
        updateCountVisibility()
        Objects.toString(bilocationController)
    }

    /**
     * Portrait angles (270 or 90) show the portrait count label and hide the landscape one, and
     * all other angles do the reverse; both labels are hidden when no run is active.
     */
    fun updateCountVisibility() {
        if (isBilocationStart) {
            if (zoomRotateDegrees == ROTATE_FOR_PORTRAIT || zoomRotateDegrees == 90) {
                ivProBilocationCount!!.visibility = VISIBLE
                ivLandscapeBilocationCount!!.visibility = GONE
            } else {
                ivProBilocationCount!!.visibility = GONE
                ivLandscapeBilocationCount!!.visibility = VISIBLE
            }
        } else {
            ivLandscapeBilocationCount!!.visibility = GONE
            ivProBilocationCount!!.visibility = GONE
        }
    }

    /**
     * In landscape, the text may span the main layout minus both side masks, for example 1000 -
     * 120 - 120 = 760 px, with no top margin. In portrait, the width limit uses height minus the
     * top and bottom masks, and the top margin becomes dp_32.
     */
    fun updateReferenceLineMargin() {
        if (zoomRotateDegrees != ROTATE_FOR_PORTRAIT && zoomRotateDegrees != 90) {
            tvReferenceLine!!.maxWidth =
                rlMainBilocation!!.width - viewLeft!!.width - viewRight!!.width
            val layoutParams = tvReferenceLine!!.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            tvReferenceLine!!.setLayoutParams(layoutParams)
        } else {
            tvReferenceLine!!.maxWidth =
                rlMainBilocation!!.height - viewTop!!.height - viewBottom!!.height
            val layoutParams = tvReferenceLine!!.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = this.resources.getDimensionPixelSize(R.dimen.dp_32)
            tvReferenceLine!!.setLayoutParams(layoutParams)
        }
    }

    /**
     * Converts the wrapper position to an mList index, for example real position 2 gives
     * totalCount 5, then replaces any pending tick with a fresh one.
     */
    override fun l(adapterPosition: Int) {
        if (itemChangeFlag) {
            val position = countWrapper!!.getRealPosition(adapterPosition)
            PlatformAdapter.getInstance()
            mList[position].toString()
            totalCount = mList[position].total
            mDispatchHandler.removeMessages(TICK_ACTION)
            mDispatchHandler.sendEmptyMessage(
                TICK_ACTION
            )
        }
    }

    /**
     * 设置左边按钮
     */
    private fun setLeftBarData(infoList: MutableList<LeftBarInfo>) {
        val helper = UiAudioHelper.getInstance()
        val h = UiAudioHelper.getScreenHeight(
            context
        ) / infoList.size
        val layout = leftBarLayout!!
        val adapter = layout.adapter
        layout.context
        val dataList = adapter.items
        dataList.clear()
        dataList.addAll(infoList)
        adapter.itemHeight = h
        adapter.notifyDataSetChanged()
        leftBarLayout!!.setLeftBarLayoutListener(BilocationLeftBarListener(this))
    }

    /**
     * Returns true when this shot completes the run. With totalCount 3, the first two calls return
     * false and the third returns true, after the private overload has already stopped the
     * controller.
     */
    fun onImageCaptured(path: String): Boolean {//拍摄完成了
        currentCount++
        imagePathList.add(path)
        mDispatchHandler.removeMessages(TICK_ACTION)
        mDispatchHandler.sendEmptyMessage(
            TICK_ACTION
        )
        onImageCaptured(currentCount)
        return currentCount >= totalCount
    }

    /**
     * Takes the already incremented count. When the run is complete, it stops the controller and
     * saves the images. If the controller is already null, for example after stopBilocation2, it
     * returns silently. Otherwise it requests the next zoom step with the total, the current count
     * and false.
     */
    private fun onImageCaptured(currentCount: Int) {//拍摄完成了
        if (currentCount >= totalCount) {//停止控制器
            val controller = bilocationController ?: return
            controller.stop()
            //拍摄完成 保存图片
            onCaptureFinished(controller)
        } else {//拉近远去
            bilocationController?.sendZoomStep(totalCount, currentCount, false)
        }
    }

    /**
     * Queues what=400 messages at 1 s and 2 s on the stopped controller's handler, passes the
     * collected paths on, and then clears the controller so startBilocation can begin a new run.
     */
    private fun onCaptureFinished(controller: CameraController) {//保存图片
        val controllerHandler = controller.handler
        val firstMessage = controllerHandler.obtainMessage()
        firstMessage.what = 400
        controllerHandler.sendMessageDelayed(firstMessage, 1000)
        val secondMessage = controllerHandler.obtainMessage()
        secondMessage.what = 400
        controllerHandler.sendMessageDelayed(secondMessage, 2000)
        handleImagePaths(imagePathList)
        bilocationController = null
    }

    /**
     * viewListener must be the CameraActivityKt passed to setBilocationViewListener; a null or
     * other listener makes the cast throw. The output name is the DCIM directory plus "/IMG_CL",
     * the current time as yyyyMMdd_HHmmss, and ".jpg". The presenter's callback is set before the
     * ActionRunnable is posted, so it is already in place when the runnable runs on the
     * presenter's handler.
     */
    private fun handleImagePaths(list: ArrayList<String>) {//通知逻辑处理
        val activity = viewListener as CameraActivityKt
        for (i in 0 until list.size) {
            Objects.toString(list[i])
        }
        val output = FilePathUtils.getDcimDir(activity).getAbsolutePath() + "/IMG_CL" +
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".jpg"
        val presenter = activity.mCameraPresenter
        presenter.imagePathsCallback = ImagePathsCallback(4, activity, list)
        presenter.handler!!.post(ActionRunnable(presenter, list, output, 11))
    }

    /**
     * Both close buttons share the back-press path. The shutter branch disables the button until
     * resetState re-enables it, so repeated taps start nothing new. It reuses an existing
     * controller or creates one. Unlike startBilocation, it keeps the current currentCount and
     * leaves isBilocationStart as it is. The count header toggles between the count picker and the
     * reference line, based on the reference line's current visibility.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_pro_closed) {
            handleBackPress()
        } else if (v.id == R.id.iv_lan_closed) {
            handleBackPress()
        } else if (v.id == R.id.iv_bilocation_operation) {
            //拍照
            ivBilocationOperation!!.setClickable(false)
            ivBilocationOperation!!.setImageResource(R.drawable.bg_yuan_gray)
            imagePathList.clear()
            val bilocationController: CameraController =
                bilocationController ?: initCameraController()
            //拍照操作
            val totalCount = totalCount
            val currentCount = currentCount
            val controllerHandler = bilocationController.handler
            val message = controllerHandler.obtainMessage()
            message.what = 400
            controllerHandler.sendMessageDelayed(message, 50)
            controllerHandler.postDelayed(
                TaskRunnable(bilocationController, totalCount, currentCount, 0),
                1000L
            )
            mDispatchHandler.sendEmptyMessage(
                TICK_ACTION
            )
        } else if (v.id == R.id.rl_item_bilocation_count) {
            if (tvReferenceLine!!.visibility == VISIBLE) {
                rlCountData!!.visibility = VISIBLE
                tvReferenceLine!!.visibility = GONE
                ivBilocationDown!!.setImageResource(R.mipmap.ic_down)
            } else {
                rlCountData!!.visibility = GONE
                tvReferenceLine!!.visibility = VISIBLE
                ivBilocationDown!!.setImageResource(R.mipmap.ic_arrow_right)
            }
        }
    }

    /**
     * Stores the new controller as well as returning it, so later callbacks such as
     * onImageCaptured reach it through bilocationController.
     */
    private fun initCameraController(): CameraController {
        val jsHandler = CameraController(cameraHandler)
        bilocationController = jsHandler
        return jsHandler
    }

    fun setBilocationViewListener(viewListener: CameraControlListener?) {
        this.viewListener = viewListener
    }

    fun setGotoCenterAvailable(centerOnImageCaptured: Boolean) {
        this.centerOnImageCaptured = centerOnImageCaptured
    }

    /**
     * Must be called before a controller is created, because CameraController takes cameraHandler
     * when it is constructed.
     */
    fun setUiHandler(handler: CameraHandler?) {
        cameraHandler = handler
    }

    /**
     * 关闭拍摄
     */
    fun stopBilocation2() {
        if (bilocationController != null) {
            bilocationController!!.stop()
        }
        if (loadingAnimation!!.isRunning) {
            loadingAnimation!!.stop()
        }
        val listener = viewListener
        if (listener != null) {
            val activity = listener as CameraActivityKt
            PlatformAdapter.logIfEnabled(
                "TAG_SMART_HITCHCOCK",
                " bilocationClosed ...", true
            )
            activity.showStatusLayout()
            activity.hideSettingsView()
            activity.setCancelDialogGone()
            activity.dismissFpsResolutionDialog()
            activity.mBottomView.visibility = VISIBLE
            activity.isRecording2 = false
        }
        loadingAnimation!!.stop()
        bilocationController = null
        resetState()
    }

    /**
     * The super call applies the visibility at once; the follow-up task built from the new value
     * and this view runs 100 ms later on this view's message queue.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        postDelayed(I_2(visibility, 3, this), 100L)
    }

    companion object {
        const val CAPTURE_SUCCESS: Int = 0
    }
}
