/*
 * Runs a settings panel: a category menu (camera, gimbal, microphone, others) beside a container
 * that swaps between a main list page, a selection page and a work-mode page. Each category list
 * is built on first use into cameraSettings, gimbalSettings, micSettings or othersSettings and
 * handed to the main fragment through setMenuList, which also points displayedItems at it. Row
 * callbacks arrive by position and are resolved through getSettingBean, so displayedItems must
 * always be the list on screen. Opening a row whose type is 2 fills menuItems, shows it with
 * replaceSettingFragment(4) and makes it displayedItems until a back step. Gimbal values are read
 * from BleScannerHolder.connection.protocolState, refreshed by refreshGimbalSettings and
 * notifyCommandReceive, and written back through GimbalState setters or connection.sendMessage
 * when rows are clicked, switched or dragged.
 */
package com.velronor.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.t_2
import androidx.compose.runtime.c0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import androidx.room.k0_2
import im.MicRouting
import app.callbacks.CallbackDispatcher
import codec.BleCommandCodec
import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.remote.R
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.MicSettingType
import com.velronor.settings.type.MotorResponse
import com.velronor.settings.type.OthersSettingType
import com.velronor.settings.type.PtzSettingType
import com.velronor.settings.type.SubSettingType
import com.calvetec.camera2.camera.features.AWBMode
import com.calvetec.hohempro.baselib.bean.MicStateConnect
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.view.ActionRunnable
import com.calvetec.instruct.FollowMode
import com.solvifen.swiss.provide.enums.State
import app.util.AppHelper
import logging.PlatformAdapter
import logging.PreferencesUtils
import app.dialog.DialogCallback
import app.dialog.LandscapeDialog
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.GimbalState
import app.helpers.AppHelpers
import hex.HexUtils
import app.settings.item.SettingViewHolder
import app.settings.item.SliderSettingHolder
import androidx.core.math.MathUtils
import app.core.MicManager
import app.protocol.DurationOptions
import app.protocol.ProtocolFrame
import reset.ResetAction
import app.settings.ui.CameraSettingBridge
import app.settings.ui.HorizontalItemLayoutManager
import app.settings.ui.IconItem
import app.settings.ui.SettingBean
import app.settings.ui.SettingsClickListener
import app.settings.ui.SettingsDismissListener
import app.settings.ui.SettingsFragment
import app.settings.ui.SettingsListener
import app.settings.ui.SettingsSelectionAdapter
import app.settings.ui.SettingsSelectionFragment
import app.settings.ui.VerticalItemLayoutManager
import app.settings.ui.WorkModeFragment
import app.util3.AppUtils
import app.workmode.WorkModeState
import java.util.Locale

/**
 * Receives row events from the list fragments through SettingsClickListener. Every handler turns
 * the row position into a SettingBean with getSettingBean, which indexes displayedItems, and then
 * dispatches on that bean's enumType by type and identity. A handler therefore acts on whichever
 * list displayedItems holds at that moment, so any code that changes the page must keep that field
 * in step with the visible list.
 */
open class VelronorSettingsView : FrameLayout, SettingsClickListener {

    /**
     * Listener of a full-screen settings page (SettingsActivity): back and page changes; the other
     * settings callbacks do nothing unless overridden.
     */
    interface SettingsViewListener : SettingsListener {
        fun onBackClicked()

        fun onMenuChanged(selectedType: Int, pageFragment: androidx.fragment.app.Fragment?)

        /**
         * Closing the panel is turned into a back press, so the final branch of the companion
         * onBackClicked ends up in the implementer's onBackClicked.
         */
        override fun onPanelClosed() {
            onBackClicked()
        }

        /**
         * The remaining callbacks default to doing nothing, so a listener that only handles
         * navigation still satisfies SettingsListener; value changes reported to it are then
         * dropped.
         */
        override fun onBeforeSelection() {}

        override fun onCameraValueChanged(type: CameraSettingType, value: Int) {}

        override fun onCameraSwitchChanged(type: CameraSettingType, value: Boolean) {}

        override fun onOthersValueChanged(type: OthersSettingType, value: Int) {}

        override fun onCameraFlaggedValueChanged(type: CameraSettingType, value: Int, enabled: Boolean) {}

        override fun onMicSettingClicked(type: MicSettingType) {}

        override fun onCameraSettingClicked(type: CameraSettingType) {}

        override fun onPtzSettingClicked(type: PtzSettingType) {}

        override fun onIndexedValueChanged(position: Int, value: Any?) {}

        override fun onSettingValueChanged(value: Any?, sync: Boolean) {}
    }

    companion object {
        private const val TAG = "VelronorSettingsView"

        /**
         * Filter passed to refreshGimbalSettings when a small-adjustment frame arrives while the
         * gimbal reports isMode69() or isActiveMode(), so only the three fine-adjustment rows are
         * reloaded.
         */
        @JvmField
        val SMALL_ADJUSTMENT_TYPES: List<PtzSettingType> = listOf(
            PtzSettingType.PAN_SMALL_ADJUSTMENT, PtzSettingType.TILT_SMALL_ADJUSTMENT, PtzSettingType.ROLL_SMALL_ADJUSTMENT
        )

        /**
         * Writes a fine-adjustment angle f for one axis into GimbalState and posts it. The field
         * depends on workMode: tilt uses tiltCorrection with postSmallAdjustment in modes 0 and 2
         * and coderTilt with postCoderSmallAdjustment otherwise, roll keeps the correction path
         * for modes 0, 1 and 2, and pan always takes the coder path. Any other PtzSettingType is
         * ignored. readSmallAdjustment reads back from the same fields, so a change to these rules
         * must be made in both places.
         */
        @JvmStatic
        fun applySmallAdjustment(type: PtzSettingType, g: GimbalState, f: Float) {
            val workMode = g.workMode.toInt()
            when (type) {
                PtzSettingType.TILT_SMALL_ADJUSTMENT -> {
                    // Example: with workMode 1 a tilt value goes to coderTilt, while with workMode
                    // 2 it goes to tiltCorrection; both paths pack the float into one byte with
                    // AppHelper.floatToSteadyByte.
                    if (workMode != 0 && workMode != 2) {
                        g.coderTilt = AppHelper.floatToSteadyByte(f)
                        g.postCoderSmallAdjustment()
                    } else {
                        g.tiltCorrection = AppHelper.floatToSteadyByte(f)
                        g.postSmallAdjustment()
                    }
                }

                PtzSettingType.ROLL_SMALL_ADJUSTMENT -> {
                    // Roll differs from tilt here: workMode 1 also stays on the correction fields,
                    // so only modes outside 0, 1 and 2 reach coderRoll.
                    if (workMode != 0 && workMode != 1 && workMode != 2) {
                        g.coderRoll = AppHelper.floatToSteadyByte(f)
                        g.postCoderSmallAdjustment()
                    } else {
                        g.rollCorrection = AppHelper.floatToSteadyByte(f)
                        g.postSmallAdjustment()
                    }
                }

                PtzSettingType.PAN_SMALL_ADJUSTMENT -> {
                    g.coderPan = AppHelper.floatToSteadyByte(f)
                    g.postCoderSmallAdjustment()
                }

                else -> {}
            }
        }

        /**
         * Reads the fine-adjustment angle that applySmallAdjustment would have written for the
         * same type and work mode, converting the stored byte with GimbalState.byteToAdjustment.
         * refreshGimbalSettings uses it for the tilt, roll and pan rows whenever the gimbal is not
         * in mode 69.
         */
        @JvmStatic
        fun readSmallAdjustment(type: PtzSettingType, g: GimbalState): Float {
            val workMode = g.workMode.toInt()
            val fRollByte: Float
            when (type) {
                PtzSettingType.TILT_SMALL_ADJUSTMENT -> {
                    fRollByte = if (workMode != 0 && workMode != 2) {
                        GimbalState.byteToAdjustment(g.coderTilt)
                    } else {
                        GimbalState.byteToAdjustment(g.tiltCorrection)
                    }
                }

                PtzSettingType.ROLL_SMALL_ADJUSTMENT -> {
                    fRollByte = if (workMode != 0 && workMode != 1 && workMode != 2) {
                        GimbalState.byteToAdjustment(g.coderRoll)
                    } else {
                        GimbalState.byteToAdjustment(g.rollCorrection)
                    }
                }

                PtzSettingType.PAN_SMALL_ADJUSTMENT -> {
                    fRollByte = GimbalState.byteToAdjustment(g.coderPan)
                }

                else -> {
                    // Types other than the three small-adjustment axes read as 0, giving callers a
                    // neutral angle instead of an error.
                    fRollByte = 0.0f
                }
            }
            return fRollByte
        }

        /** Returns false when the rotation speed did not change. */
        @JvmStatic
        fun updateSpeedProgress(bean: SettingBean, g: GimbalState): Boolean {
            // Maps the gimbal's LCP strength onto the row's 0..100 progress by subtracting 20;
            // gimbals without LCP speed support get the row hidden instead of updated.
            if (g.supportsLcpSpeed()) {
                bean.visible = true
                // Example: lcpStrength 70 gives 50; if progress already holds 50.0 the method
                // returns false and the caller skips the redraw. onProgressTouching converts the
                // other way, so progress 50 is sent back as 70.
                val i = g.lcpStrength - 20
                if (i.toFloat() == bean.progress) {
                    return false
                }
                // Clamping keeps out-of-range strengths inside the slider: a strength of 10 gives
                // -10 and is stored as 0.
                bean.progress = MathUtils.clamp(i, 0, 100).toFloat()
            } else {
                // Hiding the row is reported as a change, so the caller redraws it.
                bean.visible = false
            }
            return true
        }

        /** Returns false when the AB duration did not change. */
        @JvmStatic
        fun updateAbDuration(bean: SettingBean, g: GimbalState): Boolean {
            // Copies the AB duration index into position and its label into valueString. Gimbals
            // without AB duration support get the row hidden, which, as in updateSpeedProgress, is
            // reported as a change.
            if (g.supportsAbDuration()) {
                bean.visible = true
                val b = g.abDuration()
                // The two label arrays differ in length, so the index is clamped per array: long
                // intervals use durationLabelsLong[0..6], short ones durationLabelsShort[0..4].
                // Example: index 6 on a short-interval gimbal takes the label at 4 while position
                // still stores 6.
                val label = if (g.usesLongIntervals()) DurationOptions.durationLabelsLong[MathUtils.clamp(b, 0, 6)]
                else DurationOptions.durationLabelsShort[MathUtils.clamp(b, 0, 4)]
                // The label is computed before this check but only assigned when the index
                // actually changed.
                if (bean.position == b) {
                    return false
                }
                bean.position = b
                bean.valueString = label
            } else {
                bean.visible = false
            }
            bean.toString()
            return true
        }

        /**
         * Handles one back step. From the work-mode page (currentPage 5) it returns to the
         * selection page, which still holds menuItems. From an open selection list it rebuilds the
         * category list with selectType, swaps the main fragment back in and restores the category
         * title. Otherwise it asks the listener to close the panel, which requires listener to be
         * set.
         */
        @JvmStatic
        fun onBackClicked(view: VelronorSettingsView) {
            if (view.currentPage == 5) {
                view.replaceSettingFragment(4)
            } else if (view.showingSubMenu) {
                view.showingSubMenu = false
                // selectType also resets displayedItems to the category list, so later row
                // callbacks index the main list again instead of the closed selection list.
                view.selectType(view.selectedType)
                view.replaceSettingFragment(view.selectedType)
                view.setMenuTitle(view.selectedType)
            } else {
                view.listener!!.onPanelClosed()
            }
        }
    }

    /**
     * Rows of the open selection page, built by handleNextSelectionMenuData.
     * replaceSettingFragment(4) copies this list into subFragment, so it must be assigned before
     * that call; a later reassignment is not seen by the fragment until the page is shown again.
     */
    @JvmField
    var menuItems: List<SettingBean>? = null
    /**
     * List that getSettingBean indexes for every row callback. setMenuList points it at a category
     * list, and handleNextSelectionMenuData points it at menuItems once a selection page opens.
     */
    @JvmField
    var displayedItems: List<SettingBean>? = null
    /**
     * The enum constant whose selection page is open, a CameraSettingType, PtzSettingType or
     * MicSettingType. handleNextSelectionMenuData, notifyCommandReceive and setCameraLensSelect
     * compare it by identity.
     */
    @JvmField
    var subSettingType: Any? = null
    /**
     * Lens ids the camera offers. When set, CHOOSE_LENS rows whose id is not in it are hidden;
     * when null all four lens rows are shown.
     */
    @JvmField
    var lensingList: List<Int>? = null
    /**
     * Non-null while the reset dialog is held; a further RESTORE_SETTINGS click returns early
     * while it is set, so only one dialog is created at a time.
     */
    @JvmField
    var restoreDialog: LandscapeDialog? = null
    @JvmField
    var restoreAiDialog: LandscapeDialog? = null
    /**
     * Same guard for the calibration dialog opened by AUTO_CALIBRATION; restoreAiDialog plays the
     * same role for RESTORE_AI_SETTINGS.
     */
    @JvmField
    var calibrationDialog: LandscapeDialog? = null
    /**
     * Receives value and click callbacks and also supplies the FragmentManager in
     * replaceSettingFragment, which changes nothing while this is null.
     */
    @JvmField
    var listener: SettingsListener? = null
    /**
     * The white-balance branches cast this to CameraCallbackHandler2 to reach the camera
     * presenter, so another implementation makes those branches throw ClassCastException.
     */
    @JvmField
    var cameraBridge: CameraSettingBridge? = null
    /**
     * Created on the first category-page swap and reused afterwards; its rows are set by
     * setMenuList, not by replaceSettingFragment.
     */
    @JvmField
    var mainFragment: SettingsFragment? = null
    /**
     * Created on the first replaceSettingFragment(4) and reused for every selection page, with its
     * items replaced each time.
     */
    @JvmField
    var subFragment: SettingsSelectionFragment? = null
    /**
     * Work-mode page shown as currentPage 5; it is built around workModeState, which this view
     * keeps updated.
     */
    @JvmField
    var gimbalFragment: WorkModeFragment? = null
    /**
     * The four category lists start null, are created empty and are filled once on first use by
     * ensureCameraSettings, ensureGimbalSettings or selectType. The same list objects are given to
     * the main fragment, so editing a bean changes what the fragment shows after a refreshItem or
     * adapter notify.
     */
    @JvmField
    var cameraSettings: ArrayList<SettingBean>? = null
    @JvmField
    var gimbalSettings: ArrayList<SettingBean>? = null
    @JvmField
    var micSettings: ArrayList<SettingBean>? = null
    @JvmField
    var othersSettings: ArrayList<SettingBean>? = null
    /**
     * Backing list of settingsAdapter, passed by reference in the constructor. buildMenuItems and
     * buildCompactMenuItems clear and refill it in place, so the adapter must be notified after
     * either call.
     */
    @JvmField
    val menuEntries: ArrayList<IconItem> = ArrayList()
    /**
     * Current category: 0 camera, 1 gimbal, 2 microphone, 3 others, as setMenuTitle and selectType
     * read it; starts at 3.
     */
    @JvmField
    var selectedType: Int = 3
    /**
     * 0 for any category page, 4 for the selection page, 5 for the work-mode page; written by
     * replaceSettingFragment and read by the back handling and the mode-69 work-mode refresh.
     */
    @JvmField
    var currentPage: Int = 0
    /**
     * True between openSubSetting and the back step that closes the selection page;
     * notifyCommandReceive syncs the selection page only while it is true, and setSelectedType
     * clears it.
     */
    @JvmField
    var showingSubMenu: Boolean = false
    @JvmField
    var isPortrait: Boolean = false
    /**
     * From the areaLimited attribute. When true, updateAreaLimitLayout adds a global layout
     * listener and category pages hide the back button.
     */
    @JvmField
    var isAreaLimited: Boolean = false
    @JvmField
    var hasHeadMargin: Boolean = false
    @JvmField
    var backgroundRes: Int = 0
    /**
     * Work mode shown on the work-mode page; refreshGimbalSettings updates it in mode 69 and
     * pushes it to gimbalFragment while that page is current.
     */
    @JvmField
    val workModeState: WorkModeState
    /**
     * Position, in the current category list, of the row whose selection page is open;
     * setSettingParentValue writes the chosen option's label back into that row. It is -1 until a
     * page has been opened.
     */
    @JvmField
    var selectedIndex: Int = 0
    /**
     * Shorter side of the real display in pixels; updateLayoutParams uses it as the content size.
     */
    @JvmField
    var screenSize: Int = 0
    /**
     * Width given to the content layout while the preview rotation is 0 or 180.
     */
    @JvmField
    var previewSize: Int = 0
    /**
     * Rotation in degrees read by updateLayoutParams: 0 and 180 use the previewSize width, other
     * values keep a screenSize square.
     */
    @JvmField
    var previewRotation: Int = 0
    @JvmField
    val viewContext: Context
    @JvmField
    val rootLayout: RelativeLayout
    @JvmField
    val menuRecycler: RecyclerView
    @JvmField
    val containerLayout: FrameLayout
    @JvmField
    val contentLayout: RelativeLayout
    /**
     * Nullable: both setMenuTitle overloads and setVisibility skip their work when findViewById
     * found no title view.
     */
    @JvmField
    val titleView: TextView?
    @JvmField
    val backButton: ImageView
    /**
     * HorizontalItemLayoutManager in portrait and VerticalItemLayoutManager in landscape, chosen
     * once in the constructor from the configuration at that time.
     */
    @JvmField
    val layoutManager: LinearLayoutManager
    /**
     * Adapter for the category menu, reading menuEntries and reporting icon choices to this view.
     */
    @JvmField
    val settingsAdapter: SettingsSelectionAdapter

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Reads the styled attributes, measures the display, inflates the layout, binds child views
     * and installs the category menu. All vals must be assigned here, and the order matters:
     * findViewById only finds children after View.inflate, and the menu entries are filled after
     * setAdapter, taking the full menu when the microphone controller reports CONNECT and the
     * compact menu otherwise.
     */
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        // Defaults set before the attributes are read; isPortrait is recomputed from the
        // configuration further down.
        this.isPortrait = true
        this.isAreaLimited = false
        this.hasHeadMargin = false
        this.backgroundRes = 0
        val state = WorkModeState()
        state.workMode = 0
        this.workModeState = state
        this.selectedIndex = -1
        this.screenSize = 0
        this.previewSize = 0
        this.previewRotation = 0
        MediaFileUtils.logDebug(TAG, "VelronorSettingsView: E")
        this.viewContext = context
        if (set != null) {
            // A failure while reading attributes is printed and ignored, leaving the defaults: no
            // area limit, no head margin and no background.
            try {
                val array = context.obtainStyledAttributes(set, R.styleable.VelronorSettingsView)
                isAreaLimited = array.getBoolean(R.styleable.VelronorSettingsView_areaLimited, false)
                hasHeadMargin = array.getBoolean(R.styleable.VelronorSettingsView_hasHeadMargin, false)
                backgroundRes = array.getResourceId(R.styleable.VelronorSettingsView_background, 0)
                array.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The orientation decides isPortrait here and, below, the menu's layout manager;
        // buildMenuItems reads isPortrait for the entry order.
        this.isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
        // getRealMetrics includes the system bars, so screenSize is the shorter physical side, for
        // example 1080 on a 1080 by 2400 display.
        this.screenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Example: if R.dimen.dp_1 resolves to 3 pixels, previewSize is 810.
        this.previewSize = context.resources.getDimensionPixelSize(R.dimen.dp_1) * 270

        View.inflate(context, R.layout.view_velronor_settings, this)
        // The head spacer is shown only with hasHeadMargin and is sized by
        // UiAudioHelper.setStatusBarHeight.
        if (hasHeadMargin) {
            val view = findViewById<View>(R.id.view_hs_v_head)!!
            view.visibility = View.VISIBLE
            UiAudioHelper.getInstance()
            UiAudioHelper.setStatusBarHeight(getContext(), view)
        }

        this.rootLayout = findViewById(R.id.view_hs_rl_parent)
        // The object built from rootLayout is installed, through CallbackDispatcher, as
        // rootLayout's window-insets listener.
        val insetsAdapter = c0_2(rootLayout)
        insetsAdapter.l = true
        MediaFileUtils.logInfo("EdgeToEdgeAdapter", "apply: prepare insets")
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, CallbackDispatcher(insetsAdapter, 25))

        // Zero means the attribute was absent; any other resource id replaces the root background.
        if (backgroundRes > 0) {
            rootLayout.setBackgroundResource(backgroundRes)
        }
        this.menuRecycler = findViewById(R.id.view_hs_rv_menu)
        this.containerLayout = findViewById(R.id.view_hs_fl_container)
        this.contentLayout = findViewById(R.id.view_hs_rl_content)
        this.titleView = findViewById(R.id.view_hs_tv_title)
        this.backButton = findViewById(R.id.view_hs_iv_back)
        this.backButton.setOnClickListener(ClickDispatcher(this, 20))

        // Portrait uses HorizontalItemLayoutManager and landscape VerticalItemLayoutManager;
        // buildMenuItems also orders the entries differently for the two.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.isPortrait = true
            this.layoutManager = HorizontalItemLayoutManager(this)
        } else {
            this.isPortrait = false
            this.layoutManager = VerticalItemLayoutManager(this)
        }

        // The adapter reads menuEntries by reference, so the entries added just below reach it
        // without a copy.
        this.settingsAdapter = SettingsSelectionAdapter(this, menuEntries)
        this.menuRecycler.setLayoutManager(this.layoutManager)
        this.menuRecycler.setAdapter(this.settingsAdapter)
        // The microphone category is included only when the mic controller reports CONNECT at this
        // moment; refreshMenu repeats this choice while the gimbal is in mode 49.
        if (MicManager.controller.connectState == MicStateConnect.CONNECT) {
            buildMenuItems()
        } else {
            buildCompactMenuItems()
        }
        // Registers the area-limit layout listener right away when the attribute asked for it.
        updateAreaLimitLayout()
        MediaFileUtils.logDebug(TAG, "VelronorSettingsView: X")
    }

    /**
     * Sets the title for a category number: 0 camera, 1 gimbal, 2 microphone, 3 more settings, and
     * any other number clears the text. For category 3 without a BLE connection the not-connected
     * label is appended in parentheses after the title.
     */
    private fun setMenuTitle(i: Int) {
        val titleView: TextView = this.titleView ?: return
        if (i == 0) {
            titleView.setText(R.string.HH_Camera_Setting_Camera_Setting)
        } else if (i == 1) {
            titleView.setText(R.string.HH_Camera_Setting_Gimbal_Setting)
        } else if (i == 2) {
            titleView.setText(R.string.HH_Camera_Setting_Mic_Setting)
        } else if (i != 3) {
            titleView.text = ""
        } else if (BleScannerHolder.connection.isConnected()) {
            titleView.setText(R.string.HH_Camera_Setting_More_Setting)
        } else {
            titleView.text =
                (viewContext.getString(R.string.HH_Camera_Setting_More_Setting) + "(") +
                        viewContext.getString(R.string.HH_Ble_Connect_Unconnect) + ")"
        }
    }

    /**
     * Writes the chosen option's label into the row of the category list that opened the selection
     * page, at selectedIndex, and redraws that row. Categories 0, 1 and 2 are handled; for 3
     * nothing changes. The list and mainFragment must exist and selectedIndex must be a valid row
     * of that list.
     */
    private fun setSettingParentValue(c1: String?) {
        val category = this.selectedType
        if (category == 0) {
            cameraSettings!![selectedIndex].valueString = c1
            MediaFileUtils.logDebug(TAG, "setSettingParentValue: " + cameraSettings!![selectedIndex])
            mainFragment!!.refreshItem(selectedIndex)
        } else if (category == 1) {
            gimbalSettings!![selectedIndex].valueString = c1
            MediaFileUtils.logDebug(TAG, "setSettingParentValue: " + gimbalSettings!![selectedIndex])
            mainFragment!!.refreshItem(selectedIndex)
        } else if (category == 2) {
            micSettings!![selectedIndex].valueString = c1
            MediaFileUtils.logDebug(TAG, "setSettingParentValue: " + micSettings!![selectedIndex])
            mainFragment!!.refreshItem(selectedIndex)
        }
    }

    /**
     * Opens a selection page only for rows whose type is 2; other rows are ignored. It records the
     * open setting and the parent row to update, titles the page with the row title, and builds
     * the page under the view's lock, the lock getSettingBean also takes.
     */
    fun openSubSetting(bean: SettingBean, o: Any?, i: Int) {
        MediaFileUtils.logDebug(TAG, "setSubSettingBeans: settingBeanType = " + bean.type)
        if (bean.type == 2) {
            this.showingSubMenu = true
            this.subSettingType = o
            this.selectedIndex = i
            // getTitle returns text, so this call resolves to the String overload of setMenuTitle
            // rather than the category one.
            this.setMenuTitle(bean.getTitle(viewContext))
            synchronized(this) {
                this.handleNextSelectionMenuData()
            }
        }
    }

    /**
     * Copies the per-axis motor responses into the rows tagged MOTOR_TILT, MOTOR_ROLL and
     * MOTOR_PAN and then redraws the whole selection list. In mode 82 each value is shifted up by
     * one, matching the +1 used when those sliders are created, so a response of 0 shows as 1.
     * Rows with other tags keep their values.
     */
    fun updateMotorResponseValues(g: GimbalState, list: List<SettingBean>, k1: SettingsSelectionFragment) {
        synchronized(this) {
            for (bean in list) {
                val enumType = bean.enumType
                if (enumType === MotorResponse.MOTOR_TILT) {
                    val tiltResponse = g.tiltMotorResponse()
                    MediaFileUtils.logDebug(TAG, "updateMotorResponseValue: response MOTOR_TILT = " + tiltResponse.toInt())
                    bean.progress = (if (g.isMode82()) tiltResponse + 1 else tiltResponse.toInt()).toFloat()
                    continue
                }
                if (enumType === MotorResponse.MOTOR_ROLL) {
                    val rollResponse = g.rollMotorResponse()
                    MediaFileUtils.logDebug(TAG, "updateMotorResponseValue: response MOTOR_ROLL = " + rollResponse.toInt())
                    bean.progress = (if (g.isMode82()) rollResponse + 1 else rollResponse.toInt()).toFloat()
                    continue
                }
                if (enumType === MotorResponse.MOTOR_PAN) {
                    val panResponse = g.panMotorResponse()
                    MediaFileUtils.logDebug(TAG, "updateMotorResponseValue: response MOTOR_PAN = " + panResponse.toInt())
                    bean.progress = (if (g.isMode82()) panResponse + 1 else panResponse.toInt()).toFloat()
                }
            }
        }
        // The list view exists only once the fragment has a view; without it only the beans are
        // changed.
        val view = k1.listView
        if (view != null) {
            view.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reports a gimbal selection to the listener; the chosen index i is not passed on.
     */
    fun notifyGimbalSettingSelected(type: PtzSettingType, i: Int) {
        val h: SettingsListener? = this.listener
        if (h != null) {
            h.onPtzSettingClicked(type)
        }
    }

    /**
     * Builds menuItems for the setting in subSettingType within the current category, shows it
     * with replaceSettingFragment(4) and selects the row matching the device state or the stored
     * preference. In each branch menuItems is assigned before replaceSettingFragment(4), which
     * copies it into subFragment, and selectPosition follows it, because that call creates
     * subFragment on first use. The top image and summary are hidden first and each branch turns
     * on what it needs.
     */
    fun handleNextSelectionMenuData() {
        // Fallback follow-mode row, selected when followMode is not below the list size on device
        // types other than 68, 69 and 84.
        val defaultFollowMode: Byte = 1
        MediaFileUtils.logDebug(TAG, "handleNextSelectionMenuData: secSettingFragment = " + this.subFragment)
        val t = this.subFragment
        if (t != null) {
            t.setTopImageVisible(false)
            this.subFragment!!.setSummaryVisible(false)
        }
        val category = this.selectedType
        // Row that stands for every work mode outside 0..3 while the gimbal is in mode 69.
        val customModePosition: Byte = 4
        if (category == 1) {
            val protocolState = BleScannerHolder.connection.protocolState
            val settingType = this.subSettingType
            if (settingType === PtzSettingType.WORKING_MODE) {
                // Gimbals without follow support and outside modes 69 and 85 show a mode icon
                // above the list; the others show an icon, name and description summary instead.
                if (!protocolState.supportsFollow() && !protocolState.isMode69() && !protocolState.isMode85()) {
                    this.menuItems = AppHelpers.buildWorkModeOptions(viewContext, protocolState)
                    replaceSettingFragment(4)
                    val workMode = protocolState.workMode
                    this.subFragment!!.selectPosition(workMode.toInt())
                    this.subFragment!!.setTopImageVisible(true)
                    val fragment = this.subFragment!!
                    val iconRes = AppUtils.getGimbalModeIconRes(workMode.toInt(), viewContext, protocolState)
                    fragment.topImageRes = iconRes
                    fragment.topImage?.setImageResource(iconRes)
                } else {
                    this.menuItems = AppHelpers.buildWorkModeOptions(viewContext, protocolState)
                    replaceSettingFragment(4)
                    val workMode = protocolState.workMode
                    // Mode 69 names its modes through BleCommandCodec and folds any mode outside
                    // 0..3 into row 4; example: mode 7 selects row 4, mode 2 selects row 2.
                    if (protocolState.isMode69()) {
                        this.subFragment!!.setSummary(
                            org.slf4j.helpers.c.u(workMode.toInt()),
                            BleCommandCodec.getWorkModeName(viewContext, workMode),
                            BleCommandCodec.getWorkModeDescription(viewContext, workMode)
                        )
                        val row: Byte = if (workMode >= 0 && workMode < 4) workMode else customModePosition
                        this.subFragment!!.selectPosition(row.toInt())
                    } else {
                        // Here the work mode indexes menuItems directly, so it has to be a valid
                        // row of the list from buildWorkModeOptions.
                        this.subFragment!!.setSummary(
                            AppUtils.getGimbalModeIconRes(workMode.toInt(), viewContext, protocolState),
                            menuItems!![workMode.toInt()].getTitle(viewContext),
                            AppUtils.getGimbalWorkModeDesc(viewContext, workMode.toInt())
                        )
                        this.subFragment!!.selectPosition(workMode.toInt())
                    }
                    this.subFragment!!.setSummaryVisible(true)
                }
            } else if (settingType === PtzSettingType.FOLLOW_SPEED) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                // per-axis sliders keep their FollowMode tags
                var perAxisSpeed = false
                // Chooses the option set by device family: mode 69 or active mode gets three
                // follow-speed rows; device types 35, 36, 20 and 21 get four shooting styles;
                // types 34 and 17 also get four; the remaining devices get three per-axis sliders
                // when supportsFollowV2 and three shooting styles otherwise.
                if (!protocolState.isMode69() && !protocolState.isActiveMode()) {
                    val deviceType = protocolState.deviceType
                    if (deviceType != 35 && deviceType != 36 && deviceType != 20 && deviceType != 21) {
                        if (deviceType != 34 && deviceType != 17) {
                            if (protocolState.supportsFollowV2()) {
                                val tilt = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Tilt), 5.0f, protocolState.tiltFollowSpeed.toInt())
                                tilt.enumType = FollowMode.TILT
                                arrayList.add(tilt)
                                val roll = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Roll), 5.0f, protocolState.rollFollowSpeed.toInt())
                                roll.enumType = FollowMode.ROLL
                                arrayList.add(roll)
                                val pan = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Pan), 5.0f, protocolState.panFollowSpeed.toInt())
                                pan.enumType = FollowMode.PAN
                                arrayList.add(pan)
                                perAxisSpeed = true
                            } else {
                                arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlowDescribe)))
                                arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Normal), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleGeneralDescribe)))
                                arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMediumDescribe)))
                            }
                        } else {
                            arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlowDescribe)))
                            arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Normal), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleGeneralDescribe)))
                            arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMediumDescribe)))
                            arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFastDescribe)))
                        }
                    } else {
                        arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlowDescribe)))
                        arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Normal), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleGeneralDescribe)))
                        arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMediumDescribe)))
                        arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFastDescribe)))
                    }
                } else {
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedSlow), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlowDescribe)))
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedMedium), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleGeneralDescribe)))
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedFast), context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMediumDescribe)))
                }
                // Only option rows get the SUB_GB_FOLLOW_MODE tag and the editable flag, which
                // onSettingItemClick dispatches on; per-axis sliders are reported through the
                // slider callbacks instead.
                if (!perAxisSpeed) {
                    for (bean in arrayList) {
                        bean.enumType = SubSettingType.SUB_GB_FOLLOW_MODE
                        bean.editable = true
                    }
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                val v = protocolState.followMode
                MediaFileUtils.logDebug(TAG, "handleNextSelectionMenuData: followMode = " + v.toInt())
                val deviceType = protocolState.deviceType
                // Example: on a three-row list a followMode of 3 is out of range and row 1 is
                // selected; device types 68, 69 and 84 skip the range check and use followMode as
                // it is.
                val row: Byte = if (deviceType == 68 || deviceType == 69 || deviceType == 84 || v < menuItems!!.size) v else defaultFollowMode
                this.subFragment!!.selectPosition(row.toInt())
                this.subFragment!!.setTopImageVisible(true)
                val fragment = this.subFragment!!
                val context1 = viewContext
                // Configuration.locales exists from API 24; older systems read the single locale
                // field.
                val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
                    context1.resources.configuration.locales.get(0)
                } else {
                    context1.resources.configuration.locale
                }
                val streamingMode = protocolState.isStreamingMode()
                val language = locale.language
                val country = locale.country
                val imageRes: Int
                // The image is picked by language, then by streamingMode. Chinese distinguishes
                // the CN country from other regions, and any language without a branch falls back
                // to the English images.
                if (language.equals("ja", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_ja else R.mipmap.follow_speed_ja
                } else if (language.equals("es", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_es else R.mipmap.follow_speed_es
                } else if (language.equals("zh", ignoreCase = true)) {
                    if (country.equals("CN", ignoreCase = true)) {
                        imageRes = if (streamingMode) R.mipmap.gb_3styles_cn else R.mipmap.follow_speed_cn
                    } else if (streamingMode) {
                        imageRes = R.mipmap.gb_3styles_hans
                    } else {
                        imageRes = R.mipmap.follow_speed_hk
                    }
                } else if (language.equals("de", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_de else R.mipmap.follow_speed_de
                } else if (language.equals("fr", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_fr else R.mipmap.follow_speed_fr
                } else if (language.equals("it", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_it else R.mipmap.follow_speed_it
                } else if (language.equals("ko", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_ko else R.mipmap.follow_speed_ko
                } else if (language.equals("ru", ignoreCase = true)) {
                    imageRes = if (streamingMode) R.mipmap.gb_3styles_ru else R.mipmap.follow_speed_ru
                } else if (streamingMode) {
                    imageRes = R.mipmap.gb_3styles_en
                } else {
                    imageRes = R.mipmap.follow_speed_en
                }
                fragment.topImageRes = imageRes
                fragment.topImage?.setImageResource(imageRes)
            } else if (settingType === PtzSettingType.MOTOR_RESPONSE) {
                MediaFileUtils.logDebug(TAG, "handleNextSelectionMenuData: MOTOR_RESPONSE")
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                // Mode 82 and mode 17 get per-axis rows plus an automatic-force group title, all
                // tagged with MotorResponse; mode 82 sliders start one above the response value,
                // mode 17 progress items use the raw value. Other gimbals get three levels tagged
                // SUB_GB_MOTOR_RESPONSE.
                if (protocolState.isMode82()) {
                    MediaFileUtils.logDebug("SettingGenerator", "generateMotorResponse: MT2")
                    val tilt = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Tilt), 4.0f, protocolState.tiltMotorResponse() + 1)
                    tilt.enumType = MotorResponse.MOTOR_TILT
                    arrayList.add(tilt)
                    val roll = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Roll), 4.0f, protocolState.rollMotorResponse() + 1)
                    roll.enumType = MotorResponse.MOTOR_ROLL
                    arrayList.add(roll)
                    val pan = SettingBean.createSlider(context.getString(R.string.HH_Camera_Setting_Gimbal_Pan), 4.0f, protocolState.panMotorResponse() + 1)
                    pan.enumType = MotorResponse.MOTOR_PAN
                    arrayList.add(pan)
                    val auto = SettingBean.createGroupTitle(context.getString(R.string.HH_Camera_Setting_Gimbal_AutoMotorForce))
                    auto.enumType = MotorResponse.MOTOR_AUTO
                    arrayList.add(auto)
                } else if (protocolState.isMode17()) {
                    MediaFileUtils.logDebug("SettingGenerator", "generateMotorResponse: MT3/MT3Pro/M6G")
                    val string1: String = context.getString(R.string.HH_Camera_Setting_Gimbal_Tilt)
                    val tilt = SettingBean.createProgressItem(protocolState.tiltMotorResponse().toInt(), string1)
                    tilt.enumType = MotorResponse.MOTOR_TILT
                    arrayList.add(tilt)
                    val string2: String = context.getString(R.string.HH_Camera_Setting_Gimbal_Roll)
                    val roll = SettingBean.createProgressItem(protocolState.rollMotorResponse().toInt(), string2)
                    roll.enumType = MotorResponse.MOTOR_ROLL
                    arrayList.add(roll)
                    val string3: String = context.getString(R.string.HH_Camera_Setting_Gimbal_Pan)
                    val pan = SettingBean.createProgressItem(protocolState.panMotorResponse().toInt(), string3)
                    pan.enumType = MotorResponse.MOTOR_PAN
                    arrayList.add(pan)
                    val auto = SettingBean.createGroupTitle(context.getString(R.string.HH_Camera_Setting_Gimbal_AutoMotorForce))
                    auto.enumType = MotorResponse.MOTOR_AUTO
                    arrayList.add(auto)
                } else {
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Low), context.getString(R.string.HH_Camera_Setting_Gimbal_LowDescribe)))
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Middle), context.getString(R.string.HH_Camera_Setting_Gimbal_MiddleDescribe)))
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_High), context.getString(R.string.HH_Camera_Setting_Gimbal_HighDescribe)))
                    for (bean in arrayList) {
                        bean.enumType = SubSettingType.SUB_GB_MOTOR_RESPONSE
                    }
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                // The overall motorResponse selects the row in all three layouts.
                this.subFragment!!.selectPosition(protocolState.motorResponse.toInt())
                // Modes 82, 83 and 84 hide the explanation image; the others show it in the
                // locale's language, and this page also has a Portuguese image that the
                // follow-speed page lacks.
                if (!protocolState.isMode82() && !protocolState.isMode83() && !protocolState.isMode84()) {
                    this.subFragment!!.setTopImageVisible(true)
                    val fragment = this.subFragment!!
                    val context1 = viewContext
                    val locale: Locale = if (Build.VERSION.SDK_INT >= 24) {
                        context1.resources.configuration.locales.get(0)
                    } else {
                        context1.resources.configuration.locale
                    }
                    val language = locale.language
                    val country = locale.country
                    val imageRes: Int
                    if (language.equals("ja", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_ja
                    } else if (language.equals("es", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_es
                    } else if (language.equals("zh", ignoreCase = true)) {
                        imageRes = if (country.equals("CN", ignoreCase = true)) {
                            R.mipmap.motor_response_cn
                        } else {
                            R.mipmap.motor_response_cn_hk
                        }
                    } else if (language.equals("de", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_de
                    } else if (language.equals("fr", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_fr
                    } else if (language.equals("it", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_it
                    } else if (language.equals("ko", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_ko
                    } else if (language.equals("ru", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_ru
                    } else if (language.equals("en", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_en
                    } else if (language.equals("pt", ignoreCase = true)) {
                        imageRes = R.mipmap.motor_response_pt
                    } else {
                        imageRes = R.mipmap.motor_response_en
                    }
                    fragment.topImageRes = imageRes
                    fragment.topImage?.setImageResource(imageRes)
                } else {
                    this.subFragment!!.setTopImageVisible(false)
                }
            } else if (settingType === PtzSettingType.AI_PORTRAIT_ORIENTATION) {
                // Only gimbals with pan-tilt support get this page; otherwise menuItems and the
                // shown page stay as they were.
                if (protocolState.supportsPanTilt()) {
                    val context = viewContext
                    val arrayList = ArrayList<SettingBean>()
                    o_2.j(context, R.string.HH_Camera_Setting_LandscapeDirectionDown, null, arrayList)
                    arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_LandscapeDirectionUp), null))
                    for (bean in arrayList) {
                        bean.enumType = SubSettingType.SUB_GB_PORTRAIT_ORIENTATION
                    }
                    this.menuItems = arrayList
                    replaceSettingFragment(4)
                    // The selected row is portraitOrientation itself, and the click handler stores
                    // the clicked row index back into that field.
                    this.subFragment!!.selectPosition(protocolState.portraitOrientation.toInt())
                }
            } else if (settingType === PtzSettingType.CTR_AB_DURATION) {
                val arrayList = ArrayList<SettingBean>()
                // Rows come from the same label arrays as updateAbDuration, so the row index
                // equals the abDuration value.
                val labels: Array<String> = if (protocolState.usesLongIntervals()) {
                    DurationOptions.durationLabelsLong
                } else {
                    DurationOptions.durationLabelsShort
                }
                for (label in labels) {
                    arrayList.add(SettingBean.createTextValue(label, null))
                }
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_GB_AB_DURATION
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(protocolState.abDuration())
            } else if (settingType === PtzSettingType.LEFT_RIGHT_JOYSTICK) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                o_2.j(context, R.string.HH_Camera_Setting_Gimbal_Pan, null, arrayList)
                arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_Roll), null))
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_GB_JOYSTICK_MODE
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                // The row index is lrJoystickMode, which the click handler stores back unchanged.
                this.subFragment!!.selectPosition(protocolState.lrJoystickMode.toInt())
            } else if (settingType === PtzSettingType.LR_JOYSTICK_SPEED) {
                // Level rows: the selection is the speed level, not the raw speed, and the click
                // handler turns rows 0, 1 and 2 into speeds 2, 5 and 9.
                val arrayList = AppHelpers.buildLevelOptions(viewContext)
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_GB_JOYSTICK_LR_SPEED
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(protocolState.lrJoystickSpeedLevel())
            } else if (settingType === PtzSettingType.UD_JOYSTICK_SPEED) {
                // Up-down level rows: the click handler turns rows 0, 1 and 2 into speeds 1, 3 and
                // 7.
                val arrayList = AppHelpers.buildLevelOptions(viewContext)
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_GB_JOYSTICK_UD_SPEED
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(protocolState.udJoystickSpeedLevel())
            } else if (settingType === PtzSettingType.BOOT_ORIENTATION) {
                // mapModeIndex turns the stored boot orientation into the row index, which also
                // picks the summary icon, title and description, so it must be below the option
                // count of the chosen list.
                val bootRow = AppHelpers.mapModeIndex(protocolState.bootOrientation.toInt())
                val context = viewContext
                // Three light-direction rows when supportsLightOrientation, two rows in active
                // mode, otherwise three AI-direction rows.
                val list: List<SettingBean> = if (protocolState.supportsLightOrientation()) {
                    listOf(
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightLeft), null),
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightUp), null),
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightDown), null)
                    )
                } else if (protocolState.isActiveMode()) {
                    listOf(
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_StartUpOrientation_Landscape), null),
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_AILeft), null)
                    )
                } else {
                    listOf(
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_AILeft), null),
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_AIUp), null),
                        SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Gimbal_BootOrientation_AIDown), null)
                    )
                }
                for (bean in list) {
                    bean.enumType = SubSettingType.SUB_GB_BOOT_ORIENTATION
                }
                this.menuItems = list
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(bootRow)
                this.subFragment!!.setSummaryVisible(true)
                this.subFragment!!.setSummary(
                    AppHelpers.getBootOrientationIcon(bootRow, protocolState),
                    menuItems!![bootRow].getTitle(viewContext),
                    AppHelpers.getBootOrientationDescription(bootRow, viewContext, protocolState)
                )
            }
        } else if (category == 0) {
            val settingType = this.subSettingType
            // Camera pages select the row saved in preferences, with 0 when nothing has been
            // saved.
            if (settingType === CameraSettingType.PHOTO_SIZE) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                val stringArray = context.resources.getStringArray(R.array.photo_scale_array)
                if (stringArray != null) {
                    for (label in stringArray) {
                        arrayList.add(SettingBean.createTextValue(label, null))
                    }
                    // The first photo-size option is built but hidden.
                    arrayList[0].visible = false
                }
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_PHOTO_SIZE
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "PHOTO_SIZE_INDEX"))
            } else if (settingType === CameraSettingType.PHOTO_TIMER) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                o_2.j(context, R.string.HH_Public_Close, null, arrayList)
                arrayList.add(SettingBean.createTextValue("3s", null))
                arrayList.add(SettingBean.createTextValue("5s", null))
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "PHOTO_TIMER_INDEX"))
            } else if (settingType === CameraSettingType.GRID_TYPE) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                o_2.j(context, R.string.HH_Camera_Setting_Camera_Grid_None, null, arrayList)
                o_2.j(context, R.string.HH_Camera_Setting_Camera_Grid_Diagonal, null, arrayList)
                o_2.j(context, R.string.HH_Camera_Setting_Camera_Grid_Cross, null, arrayList)
                arrayList.add(SettingBean.createTextValue(context.getString(R.string.HH_Camera_Setting_Camera_Grid), null))
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_PHOTO_GRID
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "GRID_TYPE_INDEX"))
            } else if (settingType === CameraSettingType.GESTURE_TYPE) {
                val context = viewContext
                val arrayList = ArrayList<SettingBean>()
                o_2.j(context, R.string.track_type_follow_and_shoot, null, arrayList)
                o_2.j(context, R.string.track_type_shoot_only, null, arrayList)
                arrayList.add(SettingBean.createTextValue(context.getString(R.string.track_type_follow_only), null))
                for (bean in arrayList) {
                    bean.enumType = SubSettingType.SUB_GESTURE_MODE
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "KEY_GESTURE_TYPE"))
            } else if (settingType === CameraSettingType.CHOOSE_LENS) {
                val context = viewContext
                val lenses = this.lensingList
                val arrayList = ArrayList<SettingBean>()
                // Four fixed rows, one per lens id 0..3; position carries the id, and visibility
                // follows lensingList when it is set.
                for (lensId in 0 until 4) {
                    val bean: SettingBean = if (lensId == 0) {
                        SettingBean.createTextValue(context.getString(R.string.name_back_camera), null)
                    } else if (lensId == 1) {
                        SettingBean.createTextValue(context.getString(R.string.name_front_camera), null)
                    } else if (lensId == 2) {
                        SettingBean.createTextValue(context.getString(R.string.name_ultra_wide_camera), null)
                    } else {
                        SettingBean.createTextValue(context.getString(R.string.name_telephoto_camera), null)
                    }
                    bean.position = lensId
                    if (lenses != null) {
                        bean.visible = lenses.contains(lensId)
                    }
                    arrayList.add(bean)
                }
                this.menuItems = arrayList
                replaceSettingFragment(4)
                this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "KEY_CAMERA_LENS_TYPE"))
            } else if (settingType === CameraSettingType.WHITE_BALANCE && this.cameraBridge != null) {
                val context = viewContext
                // The saved value is an AWBMode ordinal, so it indexes AWBMode.values() directly.
                val mode = AWBMode.values()[PreferencesUtils.getIntPref(context, 0, "KEY_CAMERA_WHITE_BALANCE")]
                val presenter = (this.cameraBridge as CameraCallbackHandler2).cameraActivity.mCameraPresenter
                // Supported modes are read under the presenter's lock; with no camera the list is
                // empty and indexOf below returns -1.
                val supportedModes = synchronized(presenter.lock) {
                    presenter.camera?.getSupportedAwbModes() ?: ArrayList()
                }
                this.menuItems = AppHelpers.buildWhiteBalanceOptions(viewContext, supportedModes)
                replaceSettingFragment(4)
                // Rows list only supported modes, so the selection is the mode's index in that
                // list, not its ordinal; onSettingItemClick maps a clicked row back to the ordinal
                // the same way.
                this.subFragment!!.selectPosition(supportedModes.indexOf(mode))
            }
        } else if (category == 2 && this.subSettingType === MicSettingType.NOISELESS_LEVEL) {
            this.menuItems = AppHelpers.buildNoiseOptions(viewContext)
            replaceSettingFragment(4)
            this.subFragment!!.selectPosition(PreferencesUtils.getIntPref(viewContext, 0, "NOISE_REDUCTION_INDEX"))
        }
        // From here on, row callbacks index the selection list instead of the category list.
        this.displayedItems = this.menuItems
    }

    /**
     * Fills the others list with device information from protocolState; z true blanks the serial
     * number and version fields, which selectType asks for when not connected and refreshMenu when
     * its own flag is false. Creating the list happens under the view's lock, the value loop does
     * not. The method ends by refreshing the gimbal rows, whose disabled flags follow the
     * connection.
     */
    fun updateDeviceInfo(z: Boolean) {
        synchronized(this) {
            if (this.othersSettings == null) {
                this.othersSettings = ArrayList()
            }
            if (this.othersSettings!!.isEmpty()) {
                AppHelpers.generateOthersSettings(context, this.othersSettings!!)
            }
        }
        val protocolState = BleScannerHolder.connection.protocolState
        for (next in this.othersSettings!!) {
            val settingType: Any? = next.enumType
            if (settingType === OthersSettingType.DEVICE_NAME) {
                next.valueString = protocolState.deviceName
                continue
            }
            if (settingType === OthersSettingType.SERIAL_NUMBER) {
                if (z) {
                    next.valueString = null
                    continue
                }
                next.valueString = (protocolState.serialNumber + protocolState.remoteSerialNumber).replace("\u00ff", "\u0000")
                continue
            }
            if (settingType === OthersSettingType.FIRMWARE_VERSION) {
                next.valueString = if (!z) protocolState.firmwareVersion else null
                continue
            }
            if (settingType === OthersSettingType.BLUETOOTH_VERSION) {
                next.valueString = if (!z) protocolState.bluetoothVersion else null
                continue
            }
            if (settingType === OthersSettingType.CONTROLLER_VERSION) {
                next.valueString = if (!z) protocolState.controllerVersion else null
                continue
            }
            if (settingType === OthersSettingType.AIDETECTOR_VERSION) {
                val aiVersion = protocolState.aiVersion
                // The AI detector row shows only after the AI module has started and when the
                // gimbal supports the detector.
                next.visible = protocolState.aiModuleStarted && protocolState.supportsAiDetector()
                next.valueString = if (!z) aiVersion else null
                continue
            }
            if (settingType === OthersSettingType.PRODUCT_TUTORIAL) {
                // The tutorial row needs both support on the gimbal and a live connection.
                next.visible = protocolState.supportsTutorial() && BleScannerHolder.connection.isConnected()
            }
        }
        this.refreshGimbalSettings(null)
    }

    /**
     * Copies protocolState into the gimbal rows and returns true when at least one row's shown
     * value changed. list restricts the update to those types; null updates every type. Changed
     * small-adjustment rows redraw themselves through notifyMainItemChanged, and for the rest the
     * caller notifies the adapter when the result is true.
     */
    fun refreshGimbalSettings(list: List<PtzSettingType>?): Boolean {
        MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: filterTypes = $list")
        ensureGimbalSettings()
        val connection = BleScannerHolder.connection
        val state = connection.protocolState
        // Mode 49 returns false before touching any row, in line with the menu that leaves out the
        // gimbal category in that mode.
        if (state.isMode49()) return false
        val isConnected = connection.isConnected()
        var count = 0
        var i = 0
        while (i < gimbalSettings!!.size) {
            val bean = gimbalSettings!![i]
            // The disabled flag follows the connection on every row, including rows the filter
            // skips and rows tagged with other enum types.
            bean.disabled = !isConnected
            val direct = bean.enumType
            // The branches below are chosen by ordinal, so adding or moving a PtzSettingType
            // constant moves rows to other branches.
            if (direct is PtzSettingType) {
                val type: PtzSettingType = direct
                if (list == null || list.contains(type)) {
                    val context = viewContext
                    // cases follow the PtzSettingType declaration order
                    when (type.ordinal) {
                        // Shown only for device types 67, 69, 84 and 85; this row never adds to
                        // the change count.
                        22 -> {
                            val deviceType = state.deviceType
                            bean.visible = deviceType == 67 || deviceType == 69 || deviceType == 84 || deviceType == 85
                        }

                        // Tilt fine adjustment, shown only in mode 69 or active mode: mode 69
                        // reads AppHelper.getSteadyValue(2, state), active mode
                        // readSmallAdjustment. position stores the angle times ten, truncated, and
                        // progress the angle itself. Example: 1.5 degrees gives position 15 and
                        // progress 1.5, and a later 1.5 compares 15.0 with 15 and counts no
                        // change.
                        14 -> {
                            if (!state.isMode69() && !state.isActiveMode()) {
                                bean.visible = false
                            } else {
                                val angle = if (state.isMode69()) {
                                    AppHelper.getSteadyValue(2, state)
                                } else {
                                    readSmallAdjustment(PtzSettingType.TILT_SMALL_ADJUSTMENT, state)
                                }
                                val progress = angle * 10.0f
                                val hasProgressChanged = progress != bean.position.toFloat()
                                if (hasProgressChanged) count++
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: adjust tilt degree = $angle; getPosition() = ${bean.position}")
                                bean.position = progress.toInt()
                                bean.visible = true
                                bean.progress = angle
                                if (hasProgressChanged) {
                                    notifyMainItemChanged(i)
                                }
                            }
                        }

                        // Roll is gated by supportsSpecialFeature rather than the mode check, and
                        // mode 69 reads getSteadyValue index 3.
                        15 -> {
                            if (state.supportsSpecialFeature()) {
                                val angle = if (state.isMode69()) {
                                    AppHelper.getSteadyValue(3, state)
                                } else {
                                    readSmallAdjustment(PtzSettingType.ROLL_SMALL_ADJUSTMENT, state)
                                }
                                val progress = angle * 10.0f
                                val hasProgressChanged = progress != bean.position.toFloat()
                                if (hasProgressChanged) count++
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: adjust roll degree = $angle; getPosition() = ${bean.position}")
                                bean.position = progress.toInt()
                                bean.visible = true
                                bean.progress = angle
                                if (hasProgressChanged) {
                                    notifyMainItemChanged(i)
                                }
                            } else {
                                bean.visible = false
                            }
                        }

                        // Pan follows the tilt rules, with getSteadyValue index 1 in mode 69.
                        16 -> {
                            if (!state.isMode69() && !state.isActiveMode()) {
                                bean.visible = false
                            } else {
                                val angle = if (state.isMode69()) {
                                    AppHelper.getSteadyValue(1, state)
                                } else {
                                    readSmallAdjustment(PtzSettingType.PAN_SMALL_ADJUSTMENT, state)
                                }
                                val progress = angle * 10.0f
                                val hasProgressChanged = progress != bean.position.toFloat()
                                if (hasProgressChanged) count++
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: adjust pan degree = $angle; getPosition() = ${bean.position}")
                                bean.position = progress.toInt()
                                bean.visible = true
                                bean.progress = angle
                                if (hasProgressChanged) {
                                    notifyMainItemChanged(i)
                                }
                            }
                        }

                        // Work mode: in mode 69 position is clamped to 0..3, elsewhere it is the
                        // raw mode. The label swaps the PF and PTF names for modes 0 and 1 when
                        // isPanFollowFirst, mode 2 is all-lock and any other mode reads POV;
                        // device type 69 takes the name from BleCommandCodec instead.
                        0 -> {
                            bean.visible = !state.isMode49()
                            val workMode = state.workMode
                            MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: WORKING_MODE workMode = " + workMode.toInt())
                            if (workMode.toInt() != bean.position) count++
                            if (state.isMode69()) {
                                val modeState = this.workModeState
                                // In mode 69 the work-mode page's state changes only on a real
                                // change, and the fragment is given the new state only while that
                                // page is current.
                                if (workMode.toInt() != modeState.workMode) {
                                    modeState.workMode = workMode.toInt()
                                    if (currentPage == 5) {
                                        gimbalFragment!!.applyWorkMode(modeState)
                                    }
                                }
                                bean.position = MathUtils.clamp(workMode.toInt(), 0, 3)
                            } else {
                                bean.position = workMode.toInt()
                            }
                            val mode = state.workMode
                            bean.valueString = if (state.deviceType == 69) {
                                BleCommandCodec.getWorkModeName(context, mode)
                            } else if (mode.toInt() == 0) {
                                if (state.isPanFollowFirst()) context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PF)
                                else context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PTF)
                            } else if (mode.toInt() == 1) {
                                if (state.isPanFollowFirst()) context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PTF)
                                else context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PF)
                            } else if (mode.toInt() == 2) {
                                context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_AllLock)
                            } else {
                                context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_POV)
                            }
                        }

                        // Follow speed: supportsFollowV2 devices get no label. Otherwise types 34
                        // and 17 map 0, 2 and 3 to slow, medium and fast; outside mode 69 and
                        // active mode, types 35, 36, 20, 21 and types 68, 69, 84 map 0..3, and
                        // other devices name only 0 and 2; mode 69 and active mode use the
                        // follow-speed names for 0..2. Any unmapped value reads Normal.
                        1 -> {
                            val followMode = state.followMode
                            if (followMode.toInt() != bean.position) count++
                            bean.position = followMode.toInt()
                            if (state.supportsFollowV2()) {
                                bean.valueString = ""
                            } else {
                                val v1 = state.followMode.toInt()
                                val deviceType = state.deviceType
                                val string1: String
                                if (deviceType == 34 || deviceType == 17) {
                                    MediaFileUtils.logDebug("SettingUtils", "getFollowMode: isSupportXLikeFullFollowMode")
                                    if (v1 == 0) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow)
                                    } else if (v1 == 2) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium)
                                    } else if (v1 == 3) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast)
                                    } else {
                                        MediaFileUtils.logDebug("SettingUtils", "getFollowMode: return default value")
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                    }
                                } else if (!state.isMode69() && !state.isActiveMode()) {
                                    val l3 = state.deviceType
                                    if (l3 != 35 && l3 != 36 && l3 != 20 && l3 != 21) {
                                        if (l3 != 68 && l3 != 69 && l3 != 84) {
                                            MediaFileUtils.logDebug("SettingUtils", "getFollowMode: other devices")
                                            if (v1 == 0) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow)
                                            } else if (v1 == 2) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium)
                                            } else {
                                                MediaFileUtils.logDebug("SettingUtils", "getFollowMode: return default value")
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                            }
                                        } else {
                                            MediaFileUtils.logDebug("SettingUtils", "getFollowMode: isSupportMobileLikeFollowMode")
                                            if (v1 == 0) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow)
                                            } else if (v1 == 1) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                            } else if (v1 == 2) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium)
                                            } else if (v1 == 3) {
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast)
                                            } else {
                                                MediaFileUtils.logDebug("SettingUtils", "getFollowMode: return default value")
                                                string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                            }
                                        }
                                    } else {
                                        MediaFileUtils.logDebug("SettingUtils", "getFollowMode: isSupportX3LikeFullFollowMode")
                                        if (v1 == 0) {
                                            string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow)
                                        } else if (v1 == 1) {
                                            string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                        } else if (v1 == 2) {
                                            string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium)
                                        } else if (v1 == 3) {
                                            string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast)
                                        } else {
                                            MediaFileUtils.logDebug("SettingUtils", "getFollowMode: return default value")
                                            string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                        }
                                    }
                                } else {
                                    MediaFileUtils.logDebug("SettingUtils", "getFollowMode: deviceType = " + state.deviceType)
                                    if (v1 == 0) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedSlow)
                                    } else if (v1 == 1) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedMedium)
                                    } else if (v1 == 2) {
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedFast)
                                    } else {
                                        MediaFileUtils.logDebug("SettingUtils", "getFollowMode: return default value")
                                        string1 = context.getString(R.string.HH_Camera_Setting_Gimbal_Normal)
                                    }
                                }
                                bean.valueString = string1
                            }
                        }

                        // Motor response label: 0 low, 2 high, anything else middle. Modes 82 and
                        // 17, whose page holds per-axis values, get an empty label.
                        2 -> {
                            val motorResponse = state.motorResponse
                            if (motorResponse.toInt() != bean.position) count++
                            bean.position = motorResponse.toInt()
                            if (!state.isMode82() && !state.isMode17()) {
                                val level = state.motorResponse.toInt()
                                bean.valueString = if (level == 0) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Low)
                                } else if (level == 2) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_High)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Middle)
                                }
                            } else {
                                bean.valueString = ""
                            }
                        }

                        3 -> {}

                        // Smart roll switch, hidden in streaming mode or on gimbals with follow
                        // support; checked mirrors isOpenSmartRoll.
                        4 -> {
                            if (!state.isStreamingMode() && !state.supportsFollow()) {
                                val smartRoll = state.isOpenSmartRoll
                                if (smartRoll != bean.checked) count++
                                bean.checked = smartRoll
                                bean.visible = true
                            } else {
                                bean.visible = false
                            }
                        }

                        // A hidden row counts as changed once support appears, so its first
                        // appearance triggers a redraw even if the value is the same.
                        6 -> {
                            val supportsPanTilt = state.supportsPanTilt()
                            if (supportsPanTilt) {
                                val orientation = state.portraitOrientation
                                if (orientation.toInt() != bean.position || !bean.visible) count++
                                bean.position = orientation.toInt()
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: enumType = $type, portraitOrientation = ${orientation.toInt()}")
                                bean.valueString = if (orientation.toInt() == 0) {
                                    context.getString(R.string.HH_Camera_Setting_LandscapeDirectionDown)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_LandscapeDirectionUp)
                                }
                            }
                            bean.visible = supportsPanTilt
                        }

                        // The change is counted from position before updateAbDuration rewrites it;
                        // the helper's own return value is not used here.
                        7 -> {
                            if (state.abDuration() != bean.position) count++
                            updateAbDuration(bean, state)
                        }

                        // updateSpeedProgress stores the strength minus 20, clamped to 0..100, or
                        // hides the row.
                        8 -> {
                            if (state.lcpStrength.toFloat() != bean.progress) count++
                            updateSpeedProgress(bean, state)
                        }

                        // Left-right joystick mode: label Roll for 1, Pan otherwise. The value
                        // update skips modes 82 to 85, and visibility also hides the row in mode
                        // 18 and on gimbals with follow support.
                        9 -> {
                            if (!state.isMode82() && !state.isMode83() && !state.isMode84() && !state.isMode85()) {
                                val mode = state.lrJoystickMode
                                if (mode.toInt() != bean.position) count++
                                bean.position = mode.toInt()
                                type.toString()
                                bean.valueString = if (state.lrJoystickMode.toInt() == 1) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Roll)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Pan)
                                }
                            }
                            bean.visible = !(state.isMode82() || state.isMode83() || state.isMode84() || state.isMode18() || state.supportsFollow() || state.isMode85())
                        }

                        // Reverse flags are bytes, and any positive value shows the switch as on.
                        10 -> {
                            val reverse = state.lrJoystickReverse
                            if ((reverse > 0) != bean.checked) count++
                            bean.checked = reverse > 0
                        }

                        // Outside mode 69 and active mode the row shows a level, 1 middle, 2 high
                        // and anything else low; in those modes it shows the raw speed as position
                        // and progress instead.
                        11 -> {
                            if (!state.isMode69() && !state.isActiveMode()) {
                                if (state.lrJoystickSpeedLevel() != bean.position) count++
                                bean.position = state.lrJoystickSpeedLevel()
                                val speedLevel = state.lrJoystickSpeedLevel()
                                bean.valueString = if (speedLevel == 1) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Middle)
                                } else if (speedLevel == 2) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_High)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Low)
                                }
                            } else {
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: getJoystickLRSpeed() = " + state.lrJoystickSpeed.toInt() + "; getPosition() = " + bean.position + "; count = " + count)
                                val speed = state.lrJoystickSpeed
                                if (speed.toInt() != bean.position) count++
                                bean.position = speed.toInt()
                                bean.progress = speed.toFloat()
                            }
                        }

                        12 -> {
                            val reverse = state.udJoystickReverse
                            if ((reverse > 0) != bean.checked) count++
                            bean.checked = reverse > 0
                        }

                        // Same rules as the left-right speed row, using the up-down level and
                        // speed.
                        13 -> {
                            if (!state.isMode69() && !state.isActiveMode()) {
                                if (state.udJoystickSpeedLevel() != bean.position) count++
                                bean.position = state.udJoystickSpeedLevel()
                                val speedLevel = state.udJoystickSpeedLevel()
                                bean.valueString = if (speedLevel == 1) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Middle)
                                } else if (speedLevel == 2) {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_High)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_Low)
                                }
                            } else {
                                MediaFileUtils.logDebug(TAG, "loadISteady2GimbalSettings: getJoystickUDSpeed() = " + state.udJoystickSpeed.toInt() + "; getPosition() = " + bean.position + "; count = " + count)
                                val speed = state.udJoystickSpeed
                                if (speed.toInt() != bean.position) count++
                                bean.position = speed.toInt()
                                bean.progress = speed.toFloat()
                            }
                        }

                        // Beep switch, shown only when supported; as with the orientation row,
                        // reappearing counts as a change.
                        17 -> {
                            val supported = state.supportsBeep()
                            if (supported) {
                                val beep = state.beepEnabled
                                if (beep != bean.checked || !bean.visible) count++
                                bean.checked = beep
                            }
                            bean.visible = supported
                        }

                        // The save-preferences switch shares the pan-tilt support check with the
                        // portrait orientation row.
                        18 -> {
                            val supported = state.supportsPanTilt()
                            if (supported) {
                                val save = state.savePreferences
                                if (save != bean.checked || !bean.visible) count++
                                bean.checked = save
                            }
                            bean.visible = supported
                        }

                        21 -> {
                            bean.visible = state.supportsExtraSetting()
                        }

                        // Boot orientation: mapModeIndex gives the row, and the label follows the
                        // same three option sets as the selection page. Example: on a
                        // light-orientation gimbal row 1 reads light up and row 0 light left; in
                        // active mode rows 1 and 2 both read AI left and any other row reads
                        // landscape.
                        5 -> {
                            if (state.supportsPanTilt()) {
                                val orientation = AppHelpers.mapModeIndex(state.bootOrientation.toInt())
                                if (orientation != bean.position) count++
                                bean.position = orientation
                                bean.valueString = context.getString(
                                    if (state.supportsLightOrientation()) {
                                        if (orientation == 1) R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightUp
                                        else if (orientation == 2) R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightDown
                                        else R.string.HH_Camera_Setting_Gimbal_BootOrientation_LightLeft
                                    } else if (state.isActiveMode()) {
                                        if (orientation != 1 && orientation != 2) R.string.HH_Camera_Setting_Gimbal_StartUpOrientation_Landscape
                                        else R.string.HH_Camera_Setting_Gimbal_BootOrientation_AILeft
                                    } else {
                                        if (orientation == 1) R.string.HH_Camera_Setting_Gimbal_BootOrientation_AIUp
                                        else if (orientation == 2) R.string.HH_Camera_Setting_Gimbal_BootOrientation_AIDown
                                        else R.string.HH_Camera_Setting_Gimbal_BootOrientation_AILeft
                                    }
                                )
                                bean.visible = true
                            } else {
                                bean.visible = false
                            }
                        }

                        else -> {
                            type.toString()
                        }
                    }
                }
            }
            i++
        }
        // Example: if only the work mode changed, count is 1 and the result is true.
        return count > 0
    }

    /**
     * Adds a new global layout listener each time it runs while isAreaLimited; the constructor and
     * setVisibility both call it.
     */
    fun updateAreaLimitLayout() {
        MediaFileUtils.logDebug(TAG, "measureAreaLimited: isAreaLimited = " + this.isAreaLimited)
        if (this.isAreaLimited) {
            viewTreeObserver.addOnGlobalLayoutListener(t_2(this, 9))
        }
    }

    /**
     * Reacts to a received frame by the command byte from ProtocolFrame.getCommand: 0 is ignored;
     * 87 refreshes the rows and, with a selection page open, moves its selection to the gimbal's
     * value; -46 and -63 refresh the AB duration and LCP speed rows; -102 handles a
     * small-adjustment frame. Other commands only log.
     */
    fun notifyCommandReceive(bs: ByteArray) {
        MediaFileUtils.logDebug(TAG, "notifyCommandReceive: E data = " + HexUtils.toHexString(bs))
        val b = ProtocolFrame.getCommand(bs)
        MediaFileUtils.logDebug(TAG, "notifyCommandReceive: cmd = " + b + "; subSettingType = " + this.subSettingType)
        if (b.toInt() == 0) {
            return
        }
        if (b.toInt() == 87) {
            val protocolState = BleScannerHolder.connection.protocolState
            // The rows are refreshed first, so the parent list is current before the selection
            // page is synced.
            this.refreshCurrentList()
            val fragment = this.subFragment
            if (fragment != null && this.showingSubMenu) {
                // Each branch compares the page's selected row with the device value and reselects
                // only on a mismatch.
                val a = fragment.selectedPosition
                MediaFileUtils.logDebug(TAG, "notifyCommandReceive: pre position = " + a + "; getWorkMode = " + protocolState.workMode)
                val settingType = this.subSettingType
                if (settingType === PtzSettingType.WORKING_MODE) {
                    val workMode = protocolState.workMode
                    if (a != workMode.toInt()) {
                        if (protocolState.isMode69()) {
                            this.subFragment!!.setSummary(
                                org.slf4j.helpers.c.u(workMode.toInt()),
                                BleCommandCodec.getWorkModeName(viewContext, workMode),
                                BleCommandCodec.getWorkModeDescription(viewContext, workMode)
                            )
                            // Same row rule as handleNextSelectionMenuData in mode 69: a mode
                            // outside 0..3 selects row 4.
                            val row: Byte = if (workMode < 0 || workMode >= 4) 4.toByte() else workMode
                            this.subFragment!!.selectPosition(row.toInt())
                        } else {
                            this.subFragment!!.selectPosition(workMode.toInt())
                            val selectionFragment = this.subFragment!!
                            val i = AppUtils.getGimbalModeIconRes(workMode.toInt(), viewContext, protocolState)
                            val context = viewContext
                            // Label: 1 PTF, 2 all-lock, 3 POV, anything else PF.
                            val string = if (workMode.toInt() != 1) {
                                if (workMode.toInt() != 2) {
                                    if (workMode.toInt() != 3) context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PF)
                                    else context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_POV)
                                } else {
                                    context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_AllLock)
                                }
                            } else {
                                context.getString(R.string.HH_Camera_Setting_Gimbal_WorkMode_PTF)
                            }
                            selectionFragment.setSummary(i, string, AppUtils.getGimbalWorkModeDesc(viewContext, workMode.toInt()))
                        }
                    }
                } else if (settingType === PtzSettingType.FOLLOW_SPEED) {
                    val v = protocolState.followMode
                    if (a != v.toInt()) {
                        this.subFragment!!.selectPosition(v.toInt())
                    }
                } else if (settingType === PtzSettingType.MOTOR_RESPONSE) {
                    MediaFileUtils.logDebug(TAG, "notifyCommandReceive: position = " + a + "; getMotorResponse = " + protocolState.motorResponse)
                    // In mode 82 the per-axis sliders are refreshed as well before the row is
                    // reselected.
                    if (a != protocolState.motorResponse.toInt()) {
                        if (protocolState.isMode82()) {
                            MediaFileUtils.logDebug(TAG, "notifyCommandReceive: MT2 updateMotorResponseValue")
                            this.updateMotorResponseValues(protocolState, this.menuItems!!, this.subFragment!!)
                        }
                        this.subFragment!!.selectPosition(protocolState.motorResponse.toInt())
                    }
                } else if (settingType === PtzSettingType.AI_PORTRAIT_ORIENTATION) {
                    val portraitOrientation = protocolState.portraitOrientation
                    if (a != portraitOrientation.toInt()) {
                        this.subFragment!!.selectPosition(portraitOrientation.toInt())
                    }
                } else if (settingType === PtzSettingType.BOOT_ORIENTATION) {
                    val i = AppHelpers.mapModeIndex(protocolState.bootOrientation.toInt())
                    if (a != i) {
                        this.subFragment!!.selectPosition(i)
                    }
                } else if (settingType === PtzSettingType.LEFT_RIGHT_JOYSTICK) {
                    val joystickMode = protocolState.lrJoystickMode
                    if (a != joystickMode.toInt()) {
                        this.subFragment!!.selectPosition(joystickMode.toInt())
                    }
                } else if (settingType === PtzSettingType.LR_JOYSTICK_SPEED) {
                    if (a != protocolState.lrJoystickSpeed.toInt()) {
                        // Outside mode 69 and active mode the row is the speed level; in those
                        // modes the raw speed is used as the row.
                        if (!protocolState.isMode69() && !protocolState.isActiveMode()) {
                            this.subFragment!!.selectPosition(protocolState.lrJoystickSpeedLevel())
                        } else {
                            MediaFileUtils.logDebug(TAG, "notifyCommandReceive: getJoystickLRSpeed() = " + protocolState.lrJoystickSpeed.toInt())
                            this.subFragment!!.selectPosition(protocolState.lrJoystickSpeed.toInt())
                        }
                    }
                } else if (settingType === PtzSettingType.UD_JOYSTICK_SPEED && a != protocolState.udJoystickSpeed.toInt()) {
                    if (!protocolState.isMode69() && !protocolState.isActiveMode()) {
                        this.subFragment!!.selectPosition(protocolState.udJoystickSpeedLevel())
                    } else {
                        MediaFileUtils.logDebug(TAG, "notifyCommandReceive: getJoystickUDSpeed() = " + protocolState.udJoystickSpeed.toInt())
                        this.subFragment!!.selectPosition(protocolState.udJoystickSpeed.toInt())
                    }
                }
            }
        } else if (b.toInt() == -46) {
            this.refreshPtzSetting(PtzSettingType.CTR_AB_DURATION)
        } else if (b.toInt() == -63) {
            this.refreshPtzSetting(PtzSettingType.CTR_LCP_ROTATION_SPEED)
        } else if (b.toInt() == -102) {
            MediaFileUtils.logDebug(TAG, "notifyCommandReceive: TYPE_CMD_SMALL_ADJUSTMENT")
            // The sub-command sits at index 6, so the frame must hold at least seven bytes.
            val subCommand = bs[6]
            val protocolState = BleScannerHolder.connection.protocolState
            // Outside mode 69 and active mode, sub-command 12 refreshes the motor-response sliders
            // and 7 the follow-speed sliders of the open page; both need menuItems and subFragment
            // to exist. In mode 69 or active mode the three small-adjustment rows are reloaded
            // instead.
            if (!protocolState.isMode69() && !protocolState.isActiveMode()) {
                if (subCommand.toInt() == 12) {
                    MediaFileUtils.logDebug(TAG, "notifyCommandReceive: MT3 updateMotorResponseValue")
                    updateMotorResponseValues(protocolState, menuItems!!, subFragment!!)
                } else if (subCommand.toInt() == 7) {
                    MediaFileUtils.logDebug(TAG, "notifyCommandReceive: MT3 updateMotorResponseValue")
                    val list = menuItems!!
                    val t = subFragment!!
                    // Same lock as updateMotorResponseValues; only rows tagged TILT, ROLL or PAN
                    // change, taking the per-axis follow speeds.
                    synchronized(this) {
                        for (bean in list) {
                            val enumType = bean.enumType
                            if (enumType === FollowMode.TILT) {
                                val tiltSpeed = protocolState.tiltFollowSpeed
                                MediaFileUtils.logDebug(TAG, "updateFollowSpeedValue: response TILT = " + tiltSpeed.toInt())
                                bean.progress = tiltSpeed.toFloat()
                                continue
                            }
                            if (enumType === FollowMode.ROLL) {
                                val rollSpeed = protocolState.rollFollowSpeed
                                MediaFileUtils.logDebug(TAG, "updateFollowSpeedValue: response ROLL = " + rollSpeed.toInt())
                                bean.progress = rollSpeed.toFloat()
                                continue
                            }
                            if (enumType === FollowMode.PAN) {
                                val panSpeed = protocolState.panFollowSpeed
                                MediaFileUtils.logDebug(TAG, "updateFollowSpeedValue: response PAN = " + panSpeed.toInt())
                                bean.progress = panSpeed.toFloat()
                            }
                        }
                    }
                    val view = t.listView
                    if (view != null) {
                        view.adapter?.notifyDataSetChanged()
                    }
                }
            } else {
                refreshGimbalSettings(SMALL_ADJUSTMENT_TYPES)
            }
        }
        MediaFileUtils.logDebug(TAG, "notifyCommandReceive: X")
    }

    /**
     * In mode 49 the menu is rebuilt without the gimbal entry and a panel showing the gimbal
     * category switches to camera. z true fills the device information and false blanks it. The
     * others and gimbal lists are then redrawn, and the others title is reset so its not-connected
     * suffix follows the connection.
     */
    fun refreshMenu(z: Boolean) {
        if (BleScannerHolder.connection.protocolState.isMode49()) {
            if (MicManager.controller.connectState == MicStateConnect.CONNECT) {
                this.buildMenuItems()
            } else {
                this.buildCompactMenuItems()
            }
            this.settingsAdapter.notifyDataSetChanged()
            if (this.selectedType == 1) {
                this.setSelectedType(0)
            }
        }
        if (z) {
            this.updateDeviceInfo(false)
        } else {
            this.updateDeviceInfo(true)
        }
        val category = this.selectedType
        if (category == 3 || category == 1) {
            this.mainFragment?.settingsList?.adapter?.notifyDataSetChanged()
            val j2 = this.selectedType
            if (j2 == 3) {
                this.setMenuTitle(j2)
            }
        }
    }

    /**
     * Redraws one gimbal row, only while the gimbal category is shown and i is inside the list;
     * otherwise nothing is redrawn.
     */
    fun notifyMainItemChanged(i: Int) {
        if (this.selectedType == 1) {
            val list = this.gimbalSettings
            if (list != null && i < list.size) {
                this.mainFragment?.refreshItem(i)
            }
        }
    }

    /**
     * Reloads the gimbal rows; the gimbal page is redrawn only when something changed, while the
     * others page is redrawn every time.
     */
    fun refreshCurrentList() {
        val isRefreshed = this.refreshGimbalSettings(null)
        val category = this.selectedType
        if (category == 1 && isRefreshed) {
            this.mainFragment?.settingsList?.adapter?.notifyDataSetChanged()
        } else if (category == 3) {
            this.mainFragment?.settingsList?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Updates the first gimbal row tagged with type and redraws it when the helper reports a
     * change. Types other than LCP speed and AB duration are redrawn without any update.
     */
    fun refreshPtzSetting(type: PtzSettingType) {
        ensureGimbalSettings()
        val state = BleScannerHolder.connection.protocolState
        var i = 0
        while (i < gimbalSettings!!.size) {
            val bean = gimbalSettings!![i]
            val enumType = bean.enumType
            if (enumType !== type) {
                i++
                continue
            }
            val hasChanged = if (type === PtzSettingType.CTR_LCP_ROTATION_SPEED) {
                updateSpeedProgress(bean, state)
            } else if (enumType === PtzSettingType.CTR_AB_DURATION) {
                updateAbDuration(bean, state)
            } else {
                true
            }
            if (hasChanged) {
                notifyMainItemChanged(i)
            }
            break
        }
    }

    /**
     * Handles slider moves, acting only when z is true and the new value e differs from the stored
     * progress, so a repeat of the same value does nothing. Camera rows save zoom or tracking
     * values, the white-balance slider sets a colour temperature, and microphone rows save the
     * value, update MicManager.controller and forward it to MicRouting only while the mic is
     * connected. Gimbal sliders are sent from onProgressTouching instead.
     */
    final override fun onProgressChanged(c1: SettingViewHolder?, i: Int, e: Int, z: Boolean) {
        val settingBean = this.getSettingBean(i)
        if (settingBean == null) {
            Log.w(TAG, "onProgressChanged: null SettingBean, position = $i")
            return
        }
        settingBean.enumType.toString()
        val storedProgress = settingBean.progress
        if (z && e != storedProgress.toInt()) {
            val enumType: Any? = settingBean.enumType
            if (enumType is CameraSettingType) {
                if (enumType === CameraSettingType.SPEED_ZOOM) {
                    settingBean.progress = e.toFloat()
                    PreferencesUtils.putIntPref(viewContext, e, "ZOOM_PROGRESS")
                    this.listener?.onCameraFlaggedValueChanged(enumType, e, z)
                } else if (enumType === CameraSettingType.OBJECT_TRACKING_V4_LOSE) {
                    settingBean.progress = e.toFloat()
                    val f = e.toFloat()
                    // The lose value is stored as a fraction with a floor of 0.5: e 30 gives 0.5,
                    // e 80 gives 0.8. commit writes synchronously.
                    val max = Math.max(0.5f, f / 100.0f)
                    val editor = viewContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).edit()
                    editor.putFloat("KEY_OBJECT_TRACK_V4_LOSE", max)
                    editor.commit()
                    this.listener?.onCameraFlaggedValueChanged(enumType, e, z)
                }
            } else if (enumType is SubSettingType) {
                if (enumType === SubSettingType.SUB_WHITE_BALANCE) {
                    settingBean.progress = e.toFloat()
                    if (this.cameraBridge != null) {
                        // AWBMode converts the slider position into a colour temperature, while
                        // the preference keeps the slider position itself.
                        val rangeValueWithProgress = AWBMode.getRangeValueWithProgress(e)
                        if (c1 is SliderSettingHolder) {
                            val presenter = (this.cameraBridge as CameraCallbackHandler2).cameraActivity.mCameraPresenter
                            val colorTemperature: Int = synchronized(presenter.lock) {
                                // 5500 is used when no camera is open.
                                presenter.camera?.getColorTemperature() ?: 5500
                            }
                            if (colorTemperature != rangeValueWithProgress) {
                                PreferencesUtils.putIntPref(viewContext, e, "KEY_CAMERA_COLOR_TEMPERATURE")
                                // The label drops the last two digits: 5537 shows as 5500K.
                                c1.valueView.text = (rangeValueWithProgress - rangeValueWithProgress % 100).toString() + "K"
                            }
                        }
                        // The listener receives the temperature with AWBMode.OFF whether or not
                        // the holder was a SliderSettingHolder.
                        this.listener?.onIndexedValueChanged(rangeValueWithProgress, AWBMode.OFF)
                    }
                }
            } else if (enumType !is PtzSettingType && enumType is MicSettingType) {
                if (enumType === MicSettingType.EXTERNAL_GAIN) {
                    settingBean.progress = e.toFloat()
                    PreferencesUtils.putIntPref(viewContext, e, "MIKE_ADD_PROGRESS")
                    val controller = MicManager.controller
                    controller.micAddProgress = e
                    if (controller.isMicConnected()) {
                        MicRouting.setGain(e)
                    }
                } else if (enumType === MicSettingType.EXTERNAL_MONITOR) {
                    settingBean.progress = e.toFloat()
                    PreferencesUtils.putIntPref(viewContext, e, "CHECK_LISTENER_PROGRESS")
                    val controller = MicManager.controller
                    controller.checkListenerProgress = e
                    if (controller.isMicConnected()) {
                        MicRouting.setMonitorVolume(e)
                    }
                } else if (enumType === MicSettingType.EXTERNAL_MIX_LOCAL) {
                    settingBean.progress = e.toFloat()
                    PreferencesUtils.putIntPref(viewContext, e, "SOUND_MIX_PROGRESS")
                    val controller = MicManager.controller
                    controller.soundMixProgress = e
                    if (controller.isMicConnected()) {
                        MicRouting.setMixVolume(e)
                    }
                } else if (enumType === MicSettingType.USE_MIX_BGM) {
                    settingBean.progress = e.toFloat()
                    PreferencesUtils.putIntPref(viewContext, e, "MUSIC_PROGRESS")
                    val controller = MicManager.controller
                    controller.musicProgress = e
                    if (controller.isUseMusicMix) {
                        controller.musicProgress = e
                        val audioManager = controller.audioManager
                        // Stream 3 is AudioManager.STREAM_MUSIC and flag 4 FLAG_PLAY_SOUND; the
                        // volume is e percent of micVolume, so 40 of 15 gives 6.
                        audioManager?.setStreamVolume(3, (controller.micVolume * e * 0.01).toInt(), 4)
                    }
                }
                // Every microphone slider is reported with its new value, including ones without a
                // branch above.
                this.listener?.onIndexedValueChanged(e, enumType)
            }
        }
    }

    /**
     * Returns the row at position i of displayedItems, or null for a negative or too-large index
     * or a missing list. The read holds the view's lock, the same one openSubSetting and
     * replaceSettingFragment's item copy take.
     */
    fun getSettingBean(i: Int): SettingBean? {
        val bean: SettingBean
        synchronized(this) {
            val list = this.displayedItems
            if (list == null || i <= -1 || i >= list.size) {
                return null
            }
            bean = this.displayedItems!![i]
        }
        return bean
    }

    /**
     * Sends gimbal slider values to the device, only when z is false and the gimbal category is
     * selected. The LCP speed is converted back from the 0..100 slider: progress 0 sends 21, 50
     * sends 70 and 100 sends 120. The motor-force sliders send their value as one byte.
     */
    final override fun onProgressTouching(i: Int, i1: Int, z: Boolean) {
        val settingBean: SettingBean? = getSettingBean(i)
        if (settingBean == null) {
            MediaFileUtils.logWarn(TAG, "onProgressChanged: settingBean is null, return")
            return
        }
        if (!z) {
            MediaFileUtils.logDebug(TAG, "onProgressTouching: progress = $i1")
            if (this.selectedType == 1) {
                // The index must also fit the gimbal list, even when the touched row belongs to
                // the selection page.
                if (i >= this.gimbalSettings!!.size) {
                    return
                }
                val protocolState = BleScannerHolder.connection.protocolState
                val enumType: Any? = settingBean.enumType
                if (enumType === PtzSettingType.CTR_LCP_ROTATION_SPEED) {
                    settingBean.progress = i1.toFloat()
                    protocolState.setLcpRotationSpeed((settingBean.progress / 100.0f * 99.0f + 21.0f).toInt().toByte())
                } else if (enumType === MotorResponse.MOTOR_TILT) {
                    settingBean.progress = i1.toFloat()
                    protocolState.setTiltMotorForce(i1.toByte())
                } else if (enumType === MotorResponse.MOTOR_ROLL) {
                    settingBean.progress = i1.toFloat()
                    protocolState.setRollMotorForce(i1.toByte())
                } else if (enumType === MotorResponse.MOTOR_PAN) {
                    settingBean.progress = i1.toFloat()
                    protocolState.setPanMotorForce(i1.toByte())
                }
            }
        }
    }

    /**
     * Dispatches a row click by the type of its enumType. SubSettingType rows are options of a
     * selection page and write the chosen value. CameraSettingType, PtzSettingType and
     * MicSettingType rows open their selection page or, for calibration and the two restore
     * actions, a confirmation dialog. OthersSettingType rows go to the listener, and MOTOR_AUTO
     * calls setAutoMotorForce(0).
     */
    final override fun onSettingItemClick(i: Int) {
        val settingBean: SettingBean? = getSettingBean(i)
        if (settingBean == null) {
            MediaFileUtils.logWarn(TAG, "onSettingItemClick: settingBean is null, position = $i; return")
            return
        }
        val enumType: Any? = settingBean.enumType
        MediaFileUtils.logInfo(TAG, "onSettingItemClick: enumType = $enumType")
        if (enumType == null) {
            MediaFileUtils.logWarn(TAG, "onSettingItemClick: enumType is null, return")
            return
        }
        val connection = BleScannerHolder.connection
        val protocolState = connection.protocolState
        // i is the row in the selection list, so each branch below stores it as the option index.
        if (enumType is SubSettingType) {
            val context = viewContext
            // cases follow the SubSettingType declaration order
            when (enumType.ordinal) {
                // The first three camera options save the row index in preferences, write its
                // label into the parent row and report it to the listener.
                0 -> {
                    PreferencesUtils.putIntPref(context, i, "PHOTO_SIZE_INDEX")
                    setSettingParentValue(settingBean.getTitle(context))
                    this.listener?.onCameraValueChanged(CameraSettingType.PHOTO_SIZE, i)
                }

                1 -> {
                    PreferencesUtils.putIntPref(context, i, "GRID_TYPE_INDEX")
                    setSettingParentValue(settingBean.getTitle(context))
                    this.listener?.onCameraValueChanged(CameraSettingType.GRID_TYPE, i)
                }

                2 -> {
                    PreferencesUtils.putIntPref(context, i, "KEY_GESTURE_TYPE")
                    setSettingParentValue(settingBean.getTitle(context))
                    this.listener?.onCameraValueChanged(CameraSettingType.GESTURE_TYPE, i)
                }

                3 -> {
                    // The rows list only the camera's modes; the stored value is the mode's AWBMode ordinal.
                    val presenter = (this.cameraBridge as CameraCallbackHandler2).cameraActivity.mCameraPresenter
                    // Looks the row up in the camera's supported modes under the presenter's lock;
                    // without a camera, or past the end of the list, the row index itself is
                    // stored.
                    val mode = synchronized(presenter.lock) { presenter.camera?.getSupportedAwbModes() }?.getOrNull(i)?.ordinal ?: i
                    PreferencesUtils.putIntPref(context, mode, "KEY_CAMERA_WHITE_BALANCE")
                    setSettingParentValue(this.menuItems!![i].getTitle(context))
                    this.listener?.onCameraValueChanged(CameraSettingType.WHITE_BALANCE, mode)
                }

                // In mode 69, rows 0..3 set that mode and the custom row calls setWorkMode(130)
                // only when the gimbal is still in a mode 0..3. Elsewhere rows 4 and above return
                // early, before the summary update and reselection.
                4 -> {
                    MediaFileUtils.logDebug(TAG, "onSettingItemClick: SUB_GB_WORK_MODE")
                    notifyGimbalSettingSelected(PtzSettingType.WORKING_MODE, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    if (protocolState.isMode69()) {
                        if (i < 4) {
                            protocolState.setWorkMode(i)
                        } else {
                            val mode = protocolState.workMode
                            if (mode >= 0 && mode < 4) {
                                protocolState.setWorkMode(130)
                            } else {
                                MediaFileUtils.logDebug(TAG, "onSettingItemClick: current mode is customize, skip setting")
                            }
                        }
                    } else {
                        if (i >= 4) {
                            return
                        }
                        protocolState.setWorkMode(i)
                    }
                    val mode2 = i.toByte()
                    if (this.subFragment != null) {
                        if (protocolState.isMode69()) {
                            this.subFragment!!.setSummary(
                                org.slf4j.helpers.c.u(i),
                                BleCommandCodec.getWorkModeName(context, mode2),
                                BleCommandCodec.getWorkModeDescription(context, mode2)
                            )
                            // Choosing the custom row opens the work-mode page.
                            if (!(mode2 >= 0 && mode2 < 4)) {
                                replaceSettingFragment(5)
                            }
                        } else if (!protocolState.supportsFollow() && !protocolState.isMode85()) {
                            val subFragment = this.subFragment!!
                            val iconRes = AppUtils.getGimbalModeIconRes(i, context, protocolState)
                            subFragment.topImageRes = iconRes
                            subFragment.topImage?.setImageResource(iconRes)
                        } else {
                            this.subFragment!!.setSummary(
                                AppUtils.getGimbalModeIconRes(i, context, protocolState),
                                settingBean.getTitle(context),
                                AppUtils.getGimbalWorkModeDesc(context, i)
                            )
                        }
                    }
                }

                5 -> {
                    notifyGimbalSettingSelected(PtzSettingType.FOLLOW_SPEED, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    // Follow mode is stored and sent with the joystick mode flags and the work
                    // mode in one four-byte post, then saved as STEADY_STYLE. Example:
                    // lrJoystickMode 0 sends flags 1 and 0, mode 1 sends 0 and 1, mode 2 sends 0
                    // and 0.
                    protocolState.followMode = i.toByte()
                    val followMode = protocolState.followMode
                    val lrJoystickMode = protocolState.lrJoystickMode
                    GimbalState.postFourBytes(
                        (if (lrJoystickMode.toInt() == 0) 1 else 0).toByte(),
                        (if (lrJoystickMode.toInt() != 1) 0 else 1).toByte(),
                        protocolState.workMode,
                        followMode
                    )
                    PreferencesUtils.putIntPref(context, i, "STEADY_STYLE")
                }

                6 -> {
                    MediaFileUtils.logDebug(TAG, "onSettingItemClick: SUB_GB_MOTOR_RESPONSE")
                    // In mode 82 any option click calls setAutoMotorForce(1) instead of setting a
                    // level.
                    if (protocolState.isMode82()) {
                        protocolState.setAutoMotorForce(1.toByte())
                    } else {
                        notifyGimbalSettingSelected(PtzSettingType.MOTOR_RESPONSE, i)
                        setSettingParentValue(settingBean.getTitle(context))
                        protocolState.setMotorResponse(i)
                    }
                }

                7 -> {
                    if (protocolState.supportsPanTilt()) {
                        notifyGimbalSettingSelected(PtzSettingType.AI_PORTRAIT_ORIENTATION, i)
                        setSettingParentValue(settingBean.getTitle(context))
                        protocolState.portraitOrientation = i.toByte()
                        // The orientation goes in the second byte of a four-byte command whose
                        // other bytes are fixed at 4, 2 and 2.
                        connection.sendMessage(
                            AppHelper.buildFourByteCommand(4.toByte(), protocolState.portraitOrientation, 2.toByte(), 2.toByte())
                        )
                    }
                }

                8 -> {
                    notifyGimbalSettingSelected(PtzSettingType.LEFT_RIGHT_JOYSTICK, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    val lrJoystickMode = i.toByte()
                    protocolState.lrJoystickMode = lrJoystickMode
                    GimbalState.postFourBytes(
                        (if (lrJoystickMode.toInt() == 0) 1 else 0).toByte(),
                        (if (lrJoystickMode.toInt() != 1) 0 else 1).toByte(),
                        protocolState.workMode,
                        protocolState.followMode
                    )
                }

                9 -> {
                    notifyGimbalSettingSelected(PtzSettingType.LR_JOYSTICK_SPEED, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    // Example: row 1 sets speed 5; the post carries both reverse flags and both
                    // speeds, so the up-down values are resent unchanged.
                    val speed = if (i == 0) 2 else if (i == 1) 5 else 9
                    protocolState.lrJoystickSpeed = speed.toByte()
                    GimbalState.postFourBytesEncrypted(
                        protocolState.lrJoystickReverse,
                        speed.toByte(),
                        protocolState.udJoystickReverse,
                        protocolState.udJoystickSpeed
                    )
                }

                10 -> {
                    setSettingParentValue(settingBean.getTitle(context))
                    notifyGimbalSettingSelected(PtzSettingType.UD_JOYSTICK_SPEED, i)
                    // Rows 0, 1 and 2 map to speeds 1, 3 and 7.
                    val speed = if (i == 0) 1 else if (i == 2) 7 else 3
                    protocolState.udJoystickSpeed = speed.toByte()
                    GimbalState.postFourBytesEncrypted(
                        protocolState.lrJoystickReverse,
                        protocolState.lrJoystickSpeed,
                        protocolState.udJoystickReverse,
                        speed.toByte()
                    )
                }

                11 -> {
                    notifyGimbalSettingSelected(PtzSettingType.CTR_AB_DURATION, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    MediaFileUtils.logDebug(TAG, "onSettingItemClick: set AB Duration(" + settingBean.getTitle(context) + ")")
                    // The row index is stored directly; it indexes the same label arrays that
                    // built the page.
                    protocolState.setAbDuration(i)
                }

                12 -> {
                    notifyGimbalSettingSelected(PtzSettingType.BOOT_ORIENTATION, i)
                    setSettingParentValue(settingBean.getTitle(context))
                    // Maps the row back to a stored orientation: in active mode row 0 gives 0 and
                    // any other row 1; otherwise rows 0, 1 and 2 give 1, 2 and 0.
                    var orientation = 1
                    if (connection.protocolState.isActiveMode()) {
                        if (i == 0) {
                            orientation = 0
                        }
                    } else if (i == 1) {
                        orientation = 2
                    } else if (i == 2) {
                        orientation = 0
                    }
                    protocolState.bootOrientation = orientation.toByte()
                    connection.sendMessage(
                        AppHelper.buildFourByteCommand(protocolState.bootOrientation, 2.toByte(), 2.toByte(), 2.toByte())
                    )
                    MediaFileUtils.logDebug(TAG, "onSettingItemClick: BOOT_ORIENTATION position = $i")
                    val t = this.subFragment
                    if (t != null) {
                        t.setSummary(
                            AppHelpers.getBootOrientationIcon(i, protocolState),
                            this.menuItems!![i].getTitle(context),
                            AppHelpers.getBootOrientationDescription(i, context, protocolState)
                        )
                    }
                }

                13 -> {
                    MediaFileUtils.logDebug(TAG, "onSettingItemClick: SUB_MIC_NOISELESS")
                    setSettingParentValue(settingBean.getTitle(context))
                    PreferencesUtils.putIntPref(context, i, "NOISE_REDUCTION_INDEX")
                    MicManager.controller.setAnsLevel(i)
                    this.listener?.onMicSettingClicked(MicSettingType.NOISELESS_LEVEL)
                }

                else -> MediaFileUtils.logDebug(TAG, "onSettingItemClick: SubSettingType default ")
            }
            // Moves the highlight to the clicked row after any branch that did not return early.
            this.subFragment?.selectPosition(i)
        } else if (enumType is CameraSettingType) {
            openSubSetting(settingBean, enumType, i)
            this.listener?.onCameraSettingClicked(enumType)
        } else if (enumType is PtzSettingType) {
            when (enumType) {
                PtzSettingType.AUTO_CALIBRATION -> {
                    // While the field is set the dialog is held, so a repeated click returns
                    // without creating a second one.
                    if (this.calibrationDialog != null) {
                        return
                    }
                    val context = getContext()
                    val dismissListener = SettingsDismissListener(this, 0)
                    val dialog = LandscapeDialog(
                        context,
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_Calibration),
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_CalibrationContent),
                        context.resources.getString(R.string.HH_Public_Cancel),
                        context.resources.getString(R.string.HH_Public_Start),
                        PlatformAdapter(14)
                    )
                    dialog.setOnDismissListener(dismissListener)
                    this.calibrationDialog = dialog
                    dialog.show()
                }

                PtzSettingType.RESTORE_SETTINGS -> {
                    if (this.restoreDialog != null) {
                        return
                    }
                    val context = getContext()
                    val dismissListener = SettingsDismissListener(this, 1)
                    val dialog = LandscapeDialog(
                        context,
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_Reset),
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_Reset_Tips),
                        context.resources.getString(R.string.HH_Public_Cancel),
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_Reset),
                        ResetAction(14), 0
                    )
                    dialog.setOnDismissListener(dismissListener)
                    this.restoreDialog = dialog
                    dialog.show()
                }

                PtzSettingType.RESTORE_AI_SETTINGS -> {
                    if (this.restoreAiDialog != null) {
                        return
                    }
                    val context = getContext()
                    val dismissListener = SettingsDismissListener(this, 2)
                    val dialog = LandscapeDialog(
                        context,
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_RestoreAI),
                        "",
                        context.resources.getString(R.string.HH_Public_Cancel),
                        context.resources.getString(R.string.HH_Camera_Setting_Gimbal_RestoreAI),
                        DialogCallback(14), 0
                    )
                    dialog.setOnDismissListener(dismissListener)
                    this.restoreAiDialog = dialog
                    dialog.show()
                }

                else -> openSubSetting(settingBean, enumType, i)
            }
            // The listener hears each PtzSettingType click that did not return early above.
            this.listener?.onPtzSettingClicked(enumType)
        } else if (enumType is MicSettingType) {
            openSubSetting(settingBean, enumType, i)
            this.listener?.onMicSettingClicked(enumType)
        } else if (enumType is OthersSettingType) {
            this.listener?.onOthersValueChanged(enumType, i)
        } else if (enumType is MotorResponse) {
            if (enumType === MotorResponse.MOTOR_AUTO) {
                protocolState.setAutoMotorForce(0.toByte())
            }
        } else {
            MediaFileUtils.logWarn(TAG, "onSettingItemClick: unknown enumType = $enumType")
        }
    }

    /**
     * Applies a switch flip. The bean's checked flag is updated first; camera switches are saved
     * to preferences, gimbal switches are written to protocolState and sent, microphone switches
     * are saved and applied to MicManager.controller, and the switch on a work-mode option sends
     * its flag.
     */
    final override fun onSwitchCheckChanged(i: Int, d1: Boolean) {
        val bean: SettingBean? = getSettingBean(i)
        if (bean == null) {
            MediaFileUtils.logWarn(TAG, "onSwitchCheckChanged: settingBean is null, position = $i; return")
            return
        }
        val enumType: Any? = bean.enumType
        MediaFileUtils.logDebug(TAG, "onSwitchCheckChanged: enumType = $enumType")
        val context = viewContext
        if (enumType is CameraSettingType) {
            bean.checked = d1
            if (enumType === CameraSettingType.MIRROR_SELFIE) {
                PreferencesUtils.putBooleanPref(context, "KEY_MIRROR_SELFIE", d1)
            } else if (enumType !== CameraSettingType.AUTO_CENTER_CAPTURE) {
                if (enumType === CameraSettingType.ZOOM_CURVE) {
                    PreferencesUtils.putIntPref(context, if (d1) 1 else 0, "KEY_ZOOM_CURVE")
                } else if (enumType === CameraSettingType.SHUTTER_TONE) {
                    PreferencesUtils.putBooleanPref(context, "KEY_SHUTTER_TONE", d1)
                } else if (enumType === CameraSettingType.FAST_PLAYBACK) {
                    PreferencesUtils.putBooleanPref(context, "KEY_FAST_PLAYBACK", d1)
                } else if (enumType === CameraSettingType.SW_COMPATIBILITY) {
                    PreferencesUtils.putBooleanPref(context, "KEY_SLOW_MOTION_COMPATIBILITY2", d1)
                } else if (enumType === CameraSettingType.RECORD_COMPATIBILITY) {
                    PreferencesUtils.putBooleanPref(context, "KEY_RECORD_COMPATIBILITY", d1)
                } else if (enumType === CameraSettingType.USE_LEGACY_GESTURE) {
                    PreferencesUtils.putBooleanPref(context, "USE_LEGACY_GESTURE", d1)
                } else if (enumType === CameraSettingType.SAVE_ORIGIN_PANORAMA) {
                    PreferencesUtils.putBooleanPref(context, "KEY_SAVE_ORIGIN_PANORAMA", d1)
                }
            }
            this.listener?.onCameraSwitchChanged(enumType, d1)
        } else if (enumType is PtzSettingType) {
            bean.checked = d1
            val connection = BleScannerHolder.connection
            val protocolState = connection.protocolState
            if (enumType === PtzSettingType.ROLL_AUTO_ROTATION) {
                // The smart-roll flag is inverted: switching on stores 0, switching off stores 1.
                // It is sent with three other motor fields in a framed command 122 built with
                // AppHelper.getCommandKey().
                val flag = (if (!d1) 1 else 0).toByte()
                protocolState.smartRollFlag = flag
                val rollFlagPayload = byteArrayOf(
                    protocolState.motorOrientationFlag,
                    protocolState.motorResponse,
                    protocolState.motorStateFlag,
                    flag
                )
                connection.sendMessage(AppHelper.buildFramedCommand(AppHelper.getCommandKey(), 122.toByte(), rollFlagPayload))
            } else if (enumType === PtzSettingType.LR_JOYSTICK_REVERSE) {
                protocolState.lrJoystickReverse = (if (d1) 1 else 0).toByte()
                GimbalState.postFourBytesEncrypted(
                    protocolState.lrJoystickReverse,
                    protocolState.lrJoystickSpeed,
                    protocolState.udJoystickReverse,
                    protocolState.udJoystickSpeed
                )
            } else if (enumType === PtzSettingType.UD_JOYSTICK_REVERSE) {
                val updatedFlag = (if (d1) 1 else 0).toByte()
                protocolState.udJoystickReverse = updatedFlag
                GimbalState.postFourBytesEncrypted(
                    protocolState.lrJoystickReverse,
                    protocolState.lrJoystickSpeed,
                    updatedFlag,
                    protocolState.udJoystickSpeed
                )
            } else if (enumType === PtzSettingType.GIMBAL_BEEP) {
                protocolState.beepEnabled = d1
                // The second argument is the inverted switch value.
                connection.sendMessage(AppHelper.buildFlagsCommand(false, !d1))
            } else if (enumType === PtzSettingType.SAVE_PREFERENCES) {
                protocolState.savePreferences = d1
                connection.sendMessage(
                    AppHelper.buildFourByteCommand(4.toByte(), 2.toByte(), 2.toByte(), (if (d1) 1 else 0).toByte())
                )
            }
            this.listener?.onSettingValueChanged(enumType, d1)
        } else if (enumType is MicSettingType) {
            bean.checked = d1
            if (enumType === MicSettingType.USE_EXTERNAL) {
                PreferencesUtils.putBooleanPref(context, "IS_USE_MIC", d1)
            } else if (enumType === MicSettingType.USE_LOCAL) {
                PreferencesUtils.putBooleanPref(context, "IS_OPEN_PHONE_MIC", d1)
            } else if (enumType === MicSettingType.EXTERNAL_GAIN) {
                PreferencesUtils.putBooleanPref(context, "USE_EXTERNAL_MIC_GAIN", d1)
                val controller = MicManager.controller
                controller.externalMicGain = d1
                // Gain and music-mix states reach the device only while the mic is connected; the
                // preference and controller field change regardless.
                if (controller.isMicConnected()) {
                    val sabineState = if (d1) State.OPEN else State.CLOSE
                    MicRouting.setGainState(sabineState)
                }
            } else if (enumType === MicSettingType.USE_MIX_BGM) {
                PreferencesUtils.putBooleanPref(context, "USE_MUSIC_MIX", d1)
                val controller = MicManager.controller
                controller.isUseMusicMix = d1
                if (controller.isMicConnected()) {
                    val sabineState = if (d1) State.OPEN else State.CLOSE
                    MicRouting.setMusicMix(sabineState)
                }
            }
        } else if (enumType is SubSettingType && enumType === SubSettingType.SUB_GB_WORK_MODE) {
            bean.checked = d1
            val connection = BleScannerHolder.connection
            connection.protocolState.workModeFlag = (if (d1) 1 else 0).toByte()
            connection.sendMessage(
                AppHelper.buildFourByteCommand(4.toByte(), 2.toByte(), 2.toByte(), connection.protocolState.workModeFlag)
            )
        }
    }

    @Synchronized
    fun ensureCameraSettings() {
        if (this.cameraSettings == null) {
            this.cameraSettings = ArrayList()
        }
        if (this.cameraSettings!!.isEmpty()) {
            AppHelpers.generateCameraSettings(context, this.cameraSettings!!)
        }
    }

    /**
     * Only stores the flag; the layout listener is added the next time updateAreaLimitLayout runs.
     */
    fun setAreaLimited(p: Boolean) {
        this.isAreaLimited = p
    }

    /**
     * Stores lens id e in the first CHOOSE_LENS row along with its camera name, redraws that row
     * while the camera category is shown, and moves the selection when the lens page is open.
     */
    fun setCameraLensSelect(e: Int) {
        this.ensureCameraSettings()
        var i = 0
        while (i < this.cameraSettings!!.size) {
            val bean = this.cameraSettings!![i]
            val type = CameraSettingType.CHOOSE_LENS
            if (bean.enumType !== type) {
                i++
                continue
            }
            bean.position = e
            bean.valueString = AppUtils.getCameraName(viewContext, e)
            if (this.selectedType == 0) {
                val list = this.cameraSettings
                if (list != null && i < list.size) {
                    this.mainFragment?.refreshItem(i)
                }
            }
            if (this.selectedType == 0 && this.subSettingType === type) {
                this.subFragment?.selectPosition(e)
            }
            break
        }
    }

    fun setCameraSettingBridge(i: CameraSettingBridge?) {
        this.cameraBridge = i
    }

    fun setLensingList(list: List<Int>?) {
        this.lensingList = list
    }

    /**
     * Switches category: clears the selection state, sets the title, points the main fragment and
     * displayedItems at the category list, and redraws the menu so its highlight follows. It does
     * not call replaceSettingFragment, so a caller leaving a selection page must swap the main
     * fragment back as well.
     */
    fun setSelectedType(j1: Int) {
        this.selectedType = j1
        this.showingSubMenu = false
        this.setMenuTitle(j1)
        this.selectType(j1)
        this.settingsAdapter.notifyDataSetChanged()
    }

    fun setSettingsViewListener(h: SettingsListener?) {
        this.listener = h
    }

    /**
     * Disables the left-right joystick row when z is false and redraws it if the gimbal category
     * is shown.
     */
    fun setSupportLRModeSwitch(z: Boolean) {
        this.ensureGimbalSettings()
        for (i in 0 until this.gimbalSettings!!.size) {
            val bean = this.gimbalSettings!![i]
            if (bean.enumType === PtzSettingType.LEFT_RIGHT_JOYSTICK) {
                bean.disabled = !z
                this.notifyMainItemChanged(i)
                break
            }
        }
    }

    /**
     * Disables the slow-motion compatibility row when z is false and redraws it if the camera
     * category is shown.
     */
    fun setSupportSlowMotion(z: Boolean) {
        this.ensureCameraSettings()
        var i = 0
        while (i < this.cameraSettings!!.size) {
            val bean = this.cameraSettings!![i]
            if (bean.enumType !== CameraSettingType.SW_COMPATIBILITY) {
                i++
                continue
            }
            bean.disabled = !z
            if (this.selectedType == 0) {
                val list = this.cameraSettings
                if (list != null && i < list.size) {
                    this.mainFragment?.refreshItem(i)
                }
            }
            break
        }
    }

    /**
     * Each visibility change reruns updateAreaLimitLayout and clears the title's selected state,
     * then posts ActionRunnable(this, 2) to run 500 ms later.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.updateAreaLimitLayout()
        val b = this.titleView
        if (b != null) {
            b.isSelected = false
            this.postDelayed(ActionRunnable(this, 2), 500L)
        }
    }

    /**
     * Gives the list object itself to the main fragment and its list view and makes it the source
     * for row callbacks; without a main fragment only displayedItems changes.
     */
    fun setMenuList(arrayList: ArrayList<SettingBean>) {
        val fragment = this.mainFragment
        if (fragment != null) {
            fragment.items = arrayList
            fragment.settingsList?.setItems(arrayList)
        }
        this.displayedItems = arrayList
    }

    /**
     * Refills menuEntries with category ids: portrait orders them 3, 2, 1, 0 and landscape 0, 1,
     * 2, 3, and mode 49 leaves out gimbal entry 1. The adapter is not notified here.
     */
    fun buildMenuItems() {
        this.menuEntries.clear()
        val b = BleScannerHolder.connection.protocolState
        if (this.isPortrait) {
            this.menuEntries.add(IconItem(3))
            this.menuEntries.add(IconItem(2))
            if (!b.isMode49()) {
                this.menuEntries.add(IconItem(1))
            }
            this.menuEntries.add(IconItem(0))
        } else {
            this.menuEntries.add(IconItem(0))
            if (!b.isMode49()) {
                this.menuEntries.add(IconItem(1))
            }
            this.menuEntries.add(IconItem(2))
            this.menuEntries.add(IconItem(3))
        }
    }

    /**
     * Same lazy creation as ensureCameraSettings, for the gimbal list and under the same monitor.
     */
    @Synchronized
    fun ensureGimbalSettings() {
        if (this.gimbalSettings == null) {
            this.gimbalSettings = ArrayList()
        }
        if (this.gimbalSettings!!.isEmpty()) {
            AppHelpers.generateGimbalSettings(context, this.gimbalSettings!!)
        }
    }

    /**
     * Like buildMenuItems but without microphone entry 2: portrait 3, 1, 0 and landscape 0, 1, 3.
     */
    fun buildCompactMenuItems() {
        this.menuEntries.clear()
        val b = BleScannerHolder.connection.protocolState
        if (this.isPortrait) {
            this.menuEntries.add(IconItem(3))
            if (!b.isMode49()) {
                this.menuEntries.add(IconItem(1))
            }
            this.menuEntries.add(IconItem(0))
        } else {
            this.menuEntries.add(IconItem(0))
            if (!b.isMode49()) {
                this.menuEntries.add(IconItem(1))
            }
            this.menuEntries.add(IconItem(3))
        }
    }

    /**
     * Makes category i's list current, creating it on first use. The gimbal list is loaded from
     * the device only when first created; later values come from refreshGimbalSettings. The
     * microphone list is built from MicManager.controller, and the others list is refreshed from
     * the connection on every call.
     */
    fun selectType(i: Int) {
        if (i == 0) {
            this.ensureCameraSettings()
            this.setMenuList(this.cameraSettings!!)
        } else if (i == 1) {
            // Whether the list existed is checked before ensureGimbalSettings creates it.
            val initialized = this.gimbalSettings != null
            this.ensureGimbalSettings()
            if (!initialized) {
                this.refreshGimbalSettings(null)
            }
            this.setMenuList(this.gimbalSettings!!)
        } else if (i == 2) {
            if (this.micSettings == null) {
                this.micSettings = ArrayList()
            }
            if (this.micSettings!!.isEmpty()) {
                val context = getContext()
                val list = this.micSettings!!
                list.clear()
                // The disabled state is computed once, when the list is first filled.
                val disabled = MicManager.controller.connectState != MicStateConnect.CONNECT
                for (type in MicSettingType.values()) {
                    // Rows follow the MicSettingType declaration order; a constant without a
                    // branch is skipped.
                    val bean: SettingBean? = when (type) {
                        MicSettingType.USE_EXTERNAL -> SettingBean.createSwitch(
                            context.getString(R.string.HH_Camera_Setting_Mic_UserMic),
                            MicManager.controller.isUseExternalMic()
                        )

                        MicSettingType.USE_LOCAL -> SettingBean.createSwitch(
                            context.getString(R.string.HH_Camera_Setting_Mic_UserPhoneMic),
                            MicManager.controller.isUseLocalMic()
                        )

                        MicSettingType.EXTERNAL_GAIN -> {
                            val title = context.getString(R.string.HH_Camera_Setting_Mic_MicEffect)
                            val controller = MicManager.controller
                            val gainOn = controller.externalMicGain
                            val gain = controller.micAddProgress
                            val item = SettingBean()
                            // Type 19 rows carry both a progress value and a checked flag, used
                            // here for gain and music mix.
                            item.type = 19
                            item.setTitle(title)
                            item.progress = gain.toFloat()
                            item.checked = gainOn
                            item.description = null
                            item
                        }

                        MicSettingType.EXTERNAL_MONITOR -> {
                            val title = context.getString(R.string.HH_Camera_Setting_Mic_Monito)
                            SettingBean.createProgressItem(MicManager.controller.checkListenerProgress, title)
                        }

                        MicSettingType.EXTERNAL_MIX_LOCAL -> {
                            val title = context.getString(R.string.HH_Camera_Setting_Mic_Reverber)
                            SettingBean.createProgressItem(MicManager.controller.soundMixProgress, title)
                        }

                        MicSettingType.NOISELESS_LEVEL -> {
                            val title = context.getString(R.string.HH_Camera_Setting_Mic_Ans)
                            val options = AppHelpers.buildNoiseOptions(context)
                            val level = MicManager.controller.ansLevel
                            val item = SettingBean.createSelection(level, title, options)
                            // The label is the option at the current noise level, so ansLevel must
                            // be a valid index into options.
                            item.valueString = options[level].getTitle(context)
                            item
                        }

                        MicSettingType.USE_MIX_BGM -> {
                            val title = context.getString(R.string.HH_Camera_Setting_Mic_Mix)
                            val controller = MicManager.controller
                            val mixOn = controller.isUseMusicMix
                            val music = controller.musicProgress
                            val item = SettingBean()
                            item.type = 19
                            item.setTitle(title)
                            item.progress = music.toFloat()
                            item.checked = mixOn
                            item.description = null
                            item
                        }

                        else -> null
                    }
                    if (bean != null) {
                        bean.enumType = type
                        bean.disabled = disabled
                        list.add(bean)
                    }
                }
            }
            this.setMenuList(this.micSettings!!)
        } else if (i == 3) {
            if (this.othersSettings == null) {
                this.othersSettings = ArrayList()
            }
            if (this.othersSettings!!.isEmpty()) {
                AppHelpers.generateOthersSettings(context, this.othersSettings!!)
            }
            if (BleScannerHolder.connection.isConnected()) {
                this.updateDeviceInfo(false)
            } else {
                this.updateDeviceInfo(true)
            }
            this.setMenuList(this.othersSettings!!)
        }
    }

    /**
     * Shows page k1 in containerLayout: 4 is the selection page with menuItems, 5 the work-mode
     * page, and any other value the category page. Without a listener nothing changes; without a
     * FragmentManager currentPage is still set but no fragment is swapped. Each fragment is
     * created once and reused.
     */
    fun replaceSettingFragment(k1: Int) {
        val h = this.listener
        if (h == null) {
            MediaFileUtils.logWarn(TAG, "replaceSettingFragment: settingsViewListener is null, return")
            return
        }
        // currentPage is set before the FragmentManager check, so the back handling sees the
        // requested page even if the swap is skipped.
        if (k1 != 4 && k1 != 5) {
            this.currentPage = 0
        } else {
            this.currentPage = k1
        }
        val fragmentManager = h.getFragmentManager()
        MediaFileUtils.logDebug(TAG, "replaceSettingFragment: E settingType = $k1")
        if (fragmentManager == null) {
            MediaFileUtils.logWarn(TAG, "replaceSettingFragment: fragmentManager is null, return")
        } else {
            if (k1 == 4) {
                if (this.subFragment == null) {
                    this.subFragment = SettingsSelectionFragment()
                }
                val t = this.subFragment!!
                t.settingsView = this
                val view = t.listView
                // listView may be null before the fragment's view exists; fragment.items keeps the
                // list for that case.
                view?.setSettingsListener(this)
                this.subFragment!!.setTopImageVisible(false)
                // Items are swapped under the same lock getSettingBean uses.
                synchronized(this) {
                    val fragment = this.subFragment!!
                    fragment.items = this.menuItems
                    fragment.listView?.setItems(this.menuItems)
                }
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(this.containerLayout.id, this.subFragment!!)
                transaction.commit()
                this.backButton.visibility = View.VISIBLE
            } else if (k1 == 5) {
                if (this.gimbalFragment == null) {
                    // Built once around workModeState, the object refreshGimbalSettings updates in
                    // mode 69.
                    this.gimbalFragment = WorkModeFragment(this.workModeState) { k0_2(8).invoke(it) }
                }
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(this.containerLayout.id, this.gimbalFragment!!)
                transaction.commit()
                this.backButton.visibility = View.VISIBLE
            } else {
                if (this.mainFragment == null) {
                    val fragment = SettingsFragment(0)
                    // Starts with no selected row and sends its row events back to this view.
                    fragment.selectedPosition = -1
                    fragment.settingsListener = this
                    this.mainFragment = fragment
                }
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(this.containerLayout.id, this.mainFragment!!)
                transaction.commit()
                // The back button is hidden on category pages only when area-limited; otherwise it
                // keeps the visibility it had.
                if (this.isAreaLimited) {
                    this.backButton.visibility = View.GONE
                }
            }
            MediaFileUtils.logDebug(TAG, "replaceSettingFragment: X")
        }
    }

    /**
     * Sizes contentLayout from screenSize and previewSize once both are positive: rotations 0 and
     * 180 give previewSize by screenSize and reset the translation, any other rotation a
     * screenSize square. Example: screenSize 1080, previewSize 810, rotation 0 gives 810 by 1080;
     * rotation 90 gives 1080 by 1080.
     */
    fun updateLayoutParams() {
        if (this.screenSize > 0) {
            val width = this.previewSize
            if (width > 0) {
                var layoutParams = this.contentLayout.layoutParams
                if (layoutParams == null) {
                    layoutParams = RelativeLayout.LayoutParams(this.screenSize, this.screenSize)
                } else {
                    layoutParams.width = this.screenSize
                    layoutParams.height = this.screenSize
                }
                val rotation = this.previewRotation
                if (rotation != 0 && rotation != 180) {
                    layoutParams.height = this.screenSize
                } else {
                    layoutParams.width = width
                    this.contentLayout.translationX = 0.0f
                    this.contentLayout.translationY = 0.0f
                }
                this.contentLayout.layoutParams = layoutParams
            }
        }
    }

    /**
     * String overload used when a selection page opens; null leaves the title unchanged.
     */
    private fun setMenuTitle(s1: String?) {
        if (s1 != null) {
            val b = this.titleView
            if (b != null) {
                b.text = s1
            }
        }
    }
}
