/*
 * Shows a gesture settings popup: a title that opens a help window, a gesture on/off switch, an
 * open-model switch and a grid of gesture items. The constructor inflates the layout, wires each
 * switch to its own listener objects, and fills the grid with a GestureAdapter. The two adjust
 * methods resize the popup and switch the grid between one and two columns, so they need the popup
 * already attached with layout params. updateWorkState pushes the gesture flag from the camera
 * state into the switch. A title click goes through gestureSelectionListener to the hosting
 * activity, which holds the single help popup.
 */
package com.velronor.moudle.camera.view

import adapter.GestureAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.activity.ClickDispatcher
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.GestureHelpCallback
import com.velronor.moudle.camera.activity.GestureSelectionCallback
import workstate.CameraActivityWorkState

/**
 * 手势选择弹窗
 */
class GestureSelectionPopupView : FrameLayout, View.OnClickListener {

    private val titleView: TextView
    private val gestureSwitch: SwitchCompat
    /**
     * Same object as gestureSwitch, so a caller that toggles it also fires the checked listener
     * set in the constructor.
     */
    val checkBox: SwitchCompat get() = gestureSwitch
    @JvmField val openModelSwitch : SwitchCompat
    private val rotateRecyclerView: RecyclerView
    @JvmField var gestureSelectionListener: ObjectSelectListener? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // At this point the view has no parent yet, so rootView is this view and the lookups below
        // search only the just-inflated layout.
        inflate(context, R.layout.view_gesture_selection_popup_w, this)
        titleView = rootView.findViewById(R.id.v_popup_gesture_sel_tv_title)
        val helpLayout: RelativeLayout = rootView.findViewById(R.id.v_popup_gesture_sel_help1)
        val openModelTextView: TextView? = rootView.findViewById(R.id.tv_gesture_open_model_msg)
        gestureSwitch = rootView.findViewById(R.id.v_popup_gesture_sel_switcher)
        openModelSwitch = rootView.findViewById(R.id.v_popup_gesture_open_model_switcher)
        rotateRecyclerView = rootView.findViewById(R.id.gesture_rotate_recyclerview)
        // Starts with two columns; adjustPortraitLayout and adjustLandscapeLayout later replace
        // this manager.
        rotateRecyclerView.layoutManager = GridLayoutManager(context, 2)
        rotateRecyclerView.adapter = GestureAdapter()
        //添加间距
        rotateRecyclerView.addItemDecoration(TutorialViewListener(this))
        titleView.setOnClickListener(this)
        // The gesture switch sends clicks to a ClickDispatcher and checked changes to a
        // GestureCheckedListener; the open-model switch uses the same listener class, differing
        // only in the integer passed.
        val clickDispatcher : View.OnClickListener = ClickDispatcher(this,12)
        gestureSwitch.setOnClickListener(clickDispatcher)
        gestureSwitch.setOnCheckedChangeListener(GestureCheckedListener(this,0))
        openModelSwitch.setOnCheckedChangeListener(GestureCheckedListener(this,1))
    }

    /**
     * 适配竖屏 设置尺寸和列数
     */
    fun adjustPortraitLayout() {
        val defaultWidth = resources.getDimensionPixelSize(R.dimen.dp_100)
        val parent: ViewParent? = this.parent
        Log.d("TAG", "matchPortraitScreenGestureRotate: $parent")
        Log.d("TAG", "layoutParams::${layoutParams}")
        // Needs non-null layoutParams, so call it only after the popup is added to a parent. If
        // dp_100 is 300 px, the popup becomes 900 by 2004 px.
        layoutParams.width = (defaultWidth * 3)
        layoutParams.height = ((defaultWidth * 6.68).toInt())
        rotateRecyclerView.apply {
            // Portrait uses a single column.
            layoutManager = GridLayoutManager(this@GestureSelectionPopupView.context, 1)
        }
    }

    /**
     * 适配横屏 设置尺寸和列数
     */
    fun adjustLandscapeLayout() {
        val parent: ViewParent? = this.parent
        val parentFrameLayout = parent as FrameLayout
        val defaultWidth = resources.getDimensionPixelSize(R.dimen.dp_100)
        // The cast above throws unless the parent is a FrameLayout. If dp_100 is 300 px, the popup
        // becomes 1392 by 1002 px.
        layoutParams.width = (defaultWidth * 4.64).toInt()
        layoutParams.height = (defaultWidth * 3.34).toInt()
        rotateRecyclerView?.apply {
            layoutManager = GridLayoutManager(this@GestureSelectionPopupView.context, 2)
        }
    }

    fun updateWorkState(workState: CameraActivityWorkState) {
        val gestureOpenState: Boolean? = workState.gestureOpen
        Log.d("测试全局手势状态", "updateWorkState: $gestureOpenState")
        // Setting isChecked fires the checked listener created with 0 in the constructor, so the
        // switch is written only when the state differs.
        if(gestureSwitch.isChecked != gestureOpenState){
            gestureSwitch.isChecked = workState.gestureOpen
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v) {
            // Only the title has this view as click listener, so no other view reaches this
            // branch.
            titleView -> {
                val listener = gestureSelectionListener
                if (listener != null) {
                    // 弹出手势帮助窗口
                    val activity = (listener as GestureSelectionCallback).activity
                    a4_2.n("CameraActivityKt", "onGestureHelpClick: mGestureHelpPopupWindows = " + activity.mGestureHelpPopupWindows)
                    activity.prepareGestureHelp()
                    // Builds the help popup once and caches it on the activity, so later clicks
                    // reuse the same window and listeners.
                    if (activity.mGestureHelpPopupWindows == null) {
                        val helpPopup = GestureHelpPopupWindow(activity, null, 0)
                        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_gesture_help, null)
                        val helpView = contentView.findViewById<View>(R.id.layout_pgh_view)
                        // The close icon and the whole content view share one dispatcher bound to
                        // the help popup.
                        val clickListener = ClickDispatcher(helpPopup, 11)
                        val closeView: ImageView? = helpView.findViewById(R.id.view_gesture_help_iv_close)
                        closeView?.setOnClickListener(clickListener)
                        contentView.setOnClickListener(clickListener)
                        helpPopup.contentView = contentView
                        helpPopup.listener = GestureHelpCallback(activity)
                        activity.mGestureHelpPopupWindows = helpPopup
                    }
                    // prepareGestureHelp runs on every click before the cached popup is shown
                    // centred over mStatusLayout.
                    activity.mGestureHelpPopupWindows?.showAtLocation(activity.mStatusLayout, Gravity.CENTER, 0, 0)
                }
            }
        }
    }

    /**
     * Only delegates to FrameLayout; the children are laid out as usual.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Has the same effect as assigning the public gestureSelectionListener field directly.
     */
    fun setGestureSelectionListener(listener: ObjectSelectListener) {
        gestureSelectionListener = listener
    }

}
