/*
 * Runs the main home screen: a bottom tab bar that swaps named fragments through
 * fragmentNavigator, a camera-state icon that follows the Bluetooth connection, a no-network
 * banner and a popup ad overlay. onCreate sets up the window, the network banner, the top-layout
 * transition, the view models and the first fragment. hideSystemUi binds the lateinit views and
 * listeners, so code in onCreate that reads popupAdsContainer or upperLayout relies on it having
 * run first. Bluetooth state arrives through the onGetMessage overrides and EventBus subscribers.
 * These update the icon, open or feed the single BleSearchDialog held in connectionListener, and
 * dismiss the gimbal upgrade dialog on disconnect. The back key becomes a
 * BroadcastBackPressedEvent, which is handled by a two-press exit rule.
 */
package com.calvetec.hohempro.activity

import android.animation.LayoutTransition
import appcore.MultiTypeListener
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.ConditionVariable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalsanor.gopro.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.remote.remoteactivity.RemoteActivity
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.activity.SignActivity
import com.velronor.ui.binddevice.BindDeviceFragment
import com.velronor.ui.binddevice.BindDeviceUtils
import com.velronor.ui.binddevice.BindDeviceFragment2
import com.velronor.ui.binddevice.vm.BindStatusViewModel
import com.calvetec.app.main.home.HomeViewModel
import com.calvetec.app.main.mine.ItemClickListener
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleConnectStatus
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate
import com.calvetec.hohempro.base.BaseHomeActivity
import com.calvetec.hohempro.baselib.bean.MicStateConnect
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import com.calvetec.hohempro.baselib.utils.ToastHelper
import com.calvetec.hohempro.baselib.utils.NotchHelper
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.view.BottomTitleBarItem
import com.calvetec.hohempro.view.PermissionManager
import com.huawei.hms.framework.common.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ads.NullAdEvent
import popup.PopupAdEvent
import app.media4.AppManager
import app.home.ShopDialogHost
import app.media4.RateLimiter
import androidx.lifecycle.ViewModelProvider
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.Controller
import app.state.BoolState
import bleevents.CheckBlePermissionEvent
import bleevents.OpenHelpEvent
import app.camera.controller.StatusBarFragment
import app.ui.EdgeToEdgeAdapter
import app.ui.HomeUtils
import app.ui.Logger2
import connect.TaskConnector
import app.core.AppConfig
import core.GuideManager
import app.core.MicManager
import app.ble.ComposeHostFragment
import app.videolist.BroadcastBackPressedEvent
import app.videolist.InputBoxUpEvent
import app.videolist.NetworkConnectedEvent
import events.NotifyWebViewLoginEvent
import home.TutorialViewModel
import logging.PlatformAdapter
import logging.PreferencesUtils
import registry.ActivityRegistry
import app.ble.search.BleSearchDialog
import settings.SettingsRepository
import app.shared.SharedInstance
import androidx.fragment.app.Fragment
import androidx.activity.DispatchRunnable

@AndroidEntryPoint
class HomeActivity : BaseHomeActivity(), View.OnClickListener  {
    /**
     * Only entries that are StatusBarFragment are touched here: hideSystemUi gives each of them
     * this activity as its context.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Read from the IntoFromLogin intent extra in hideSystemUi, and false when that extra is
     * absent.
     */
    var isSwitchUserFragment: Boolean = false
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    var lastBackPressTime: Long = 0
    /**
     * Opened when a NotifyWebViewLoginEvent arrives and again in onDestroy, so a thread blocked in
     * block() is released even if the event never comes.
     */
    val loginSyncCondition = ConditionVariable()
    /**
     * True only when the last InputBoxUpEvent had state 1. The value is copied into
     * inputBoxHelper.insetsChanged.
     */
    var isUpInputBox = false
    /**
     * Last state passed to setBottomViewVisible. A call with the same value is ignored, so the UI
     * runnable is posted only on a change.
     */
    var bottomNavState = 0
    /** Status bar state set by the web page: 0 shown, 1 hidden. */
    var curTopStatusBarState = 0
    /**
     * State reapplied through setBottomViewVisible each time the home tab is clicked.
     */
    var homeBottomState = 0
    /**
     * Starts at defaultTabIndex, which is 0.
     */
    var savedTabIndex = defaultTabIndex
    lateinit var contentLayout: ConstraintLayout
    /**
     * Created in hideSystemUi, updated by InputBoxUpEvent and set to null in onDestroy, so every
     * use goes through a safe call.
     */
    var inputBoxHelper: EdgeToEdgeAdapter? = null

    lateinit var cameraLayout: ConstraintLayout

    lateinit var popupAdsContainer: ConstraintLayout
    lateinit var popupAdsImage: ShapeableImageView
    lateinit var popupAdsCloseButton: ImageView

    /**
     * Created in onCreate. It holds the sign-out flag, the status bar height in dp, the tab events
     * and the login notice.
     */
    lateinit var homeViewModel: TutorialViewModel

    /**
     * Built over supportFragmentManager in onCreate. Fragments are shown by their name string.
     */
    lateinit var fragmentNavigator: RateLimiter

    @Inject
    lateinit var userInfoManager: SettingsRepository

    @Inject
    lateinit var userSession: UserSessionManager

    /**
     * After the base injection, both dependencies are pulled again from the app component and cast
     * to their concrete types. A different type there fails with ClassCastException.
     */
    override fun inject() {
        super.inject()
        val appComponent = (generatedComponent() as app.di.ActivityComponent).appComponent
        userInfoManager = appComponent.profileStore.get() as SettingsRepository
        userSession = appComponent.signUtilsProvider.get() as UserSessionManager
    }

    lateinit var bindDeviceDialog: BindDeviceFragment2
    lateinit var unbindDeviceDialog: BindDeviceFragment
    lateinit var outerReturnHandler: ComposeHostFragment
    var pendingPage = ""
    var pendingTitle = ""

    lateinit var bindDeviceViewModel: BindStatusViewModel

    lateinit var courseTab: BottomTitleBarItem
    lateinit var cameraStateImage: ImageView
    /**
     * Time in milliseconds of the last automatic opening of the search dialog in
     * showBleBaseDevice, used to space those openings at least 30 seconds apart.
     */
    var lastScanTime = 0L

    companion object {
        const val TAG = "HomeActivity"
        const val defaultTabIndex = 0
    }

    lateinit var fragmentContainer: FrameLayout
    lateinit var upperLayout: FrameLayout
    lateinit var homeTab: BottomTitleBarItem
    lateinit var albumTab: BottomTitleBarItem
    lateinit var meTab: BottomTitleBarItem

    /**
     * Acts only when handling ends, that is when isHandling is false. It reads the serial number
     * and, unless BindDeviceUtils marks that device as one not to prompt, asks bindDeviceViewModel
     * to check the bind status. A true value only logs.
     */
    override fun setUpgradeRunning(isHandling: Boolean) {
        Logger2.log(TAG, "onHandlingUpgradeProcess: isHandling = $isHandling")
        if (!isHandling) {
            Log.w(TAG, "BindDevice: skip....")
            val deviceMac = BindDeviceUtils.getSerialNumber()
            if (!BindDeviceUtils.isNotPromptDevice(this, deviceMac)) {
                bindDeviceViewModel.checkBindStatusWithAutoEnterApp(deviceMac, MultiTypeListener(this, 0))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_home

    /**
     * True only when the base class reports not logged in and the popup ad container is also
     * visible. With the ad hidden, this returns false.
     */
    override fun isNotLoggedIn(): Boolean {
        val mIsNotLogin = super.isNotLoggedIn() && popupAdsContainer.visibility == View.VISIBLE
        return mIsNotLogin
    }

    /**
     * Binds views and click listeners, creates the bind dialogs and view model, selects tab 0,
     * runs the permission check and may start device scanning.
     */
    override fun hideSystemUi() {
        super.hideSystemUi()
        // With IntoFromLogin=true in the intent the flag becomes true. A missing extra or false
        // leaves it false.
        isSwitchUserFragment = if (intent.hasExtra("IntoFromLogin")) {
            intent.getBooleanExtra("IntoFromLogin", false)
        } else {
            false
        }
        Log.i(TAG, " : isSwitchUserFragment$isSwitchUserFragment")
        // The adapter wraps the root layout and applies insets at once. It is kept so that later
        // InputBoxUpEvent updates can change insetsChanged.
        inputBoxHelper =
            EdgeToEdgeAdapter(findViewById<ConstraintLayout>(R.id.home_activity)).also {
                it.insetsChanged = isUpInputBox
                it.insetsApplied = true
                it.applyInsets()
            }
        popupAdsContainer = findViewById(R.id.cl_main_popup_ads_container)
        fragmentContainer = findViewById(R.id.home_fragment_container)
        contentLayout = findViewById(R.id.constraintLayout)
        cameraLayout = findViewById(R.id.camera_layout)
        popupAdsImage = findViewById(R.id.iv_main_popup_ads_source)
        popupAdsCloseButton = findViewById(R.id.iv_main_popup_ads_close)
        popupAdsCloseButton.setOnClickListener(this)
        popupAdsImage.setOnClickListener(this)

        upperLayout = findViewById(R.id.home_upper_layout)
        // Inflates the no-network banner into upperLayout. checkNetwork then shows or hides that
        // layout.
        View.inflate(this, R.layout.layout_no_network_prompt, upperLayout)
        val refreshButton: TextView = upperLayout.findViewById(R.id.text_load_network)
        // The button is disabled while checkNetwork runs and enabled again right after.
        refreshButton.setOnClickListener() {
            it.isEnabled = false
            checkNetwork()
            it.isEnabled = true
        }

        homeTab = findViewById(R.id.bt_home)
        courseTab = findViewById(R.id.bt_course)
        albumTab = findViewById(R.id.bt_photo_album)
        meTab = findViewById(R.id.bt_me)

        cameraStateImage = findViewById(R.id.ah_iv_camera_and_bt_state)
        cameraStateImage.setImageResource(R.drawable.ic_gopro_home_camera_unconnected)


        findViewById<View>(R.id.bt_home).setOnClickListener(this)
        findViewById<View>(R.id.ah_iv_camera_and_bt_state).setOnClickListener(this)
        findViewById<View>(R.id.bt_course).setOnClickListener(this)
        findViewById<View>(R.id.bt_photo_album).setOnClickListener(this)
        findViewById<View>(R.id.bt_me).setOnClickListener(this)
        // If phone Bluetooth is already off during setup, the reminder dialog is shown.
        // onGetMessage(PhoneState) dismisses it once the state changes.
        if ((Controller.getInstance().target as PhoneState) == PhoneState.OFF) {
            UiAudioHelper.getInstance()!!.showReminderDialog(
                currentActivity,
                currentActivity.resources.getString(R.string.HH_Ble_Connect_OpenPhoneBT)
            )
        }
        userInfoManager?.apply {
            fragmentContainer.parent

        }
        // The bind dialogs are only built and wired here and are not shown. Each gets its host or
        // interface object before first use.
        bindDeviceViewModel = ViewModelProvider(this).get(BindStatusViewModel::class.java)
        bindDeviceDialog = BindDeviceFragment2().also {
            it.activityHolder = TaskConnector(this, 15)
        }
        unbindDeviceDialog = BindDeviceFragment().also {
            it.setUnbindDialogInterface(PlatformAdapter(13))
        }
        outerReturnHandler = ComposeHostFragment().also {
            it.hostActivity = ShopDialogHost(this)
        }

        // Only for a signed-in user. Missing profile fields fall back to empty strings and 0. Any
        // exception while building the info is printed and setup continues.
        if (userSession.isLoggedIn()) {
            try {
                val userInfo: CommunityUserInfo = CommunityUserInfo(
                    userSession.userProfile?.avatar ?: "",
                    userSession.userId,
                    userSession.userProfile?.name ?: "",
                    userSession.userProfile?.introduction ?: "",
                    userSession.userProfile?.videoMaster ?: 0
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        for (fm in fragments) {
            if (fm is StatusBarFragment) {
                fm.context = this
            }
        }
        UiAudioHelper.enableOrientationListener(currentActivity, HomeOrientationCallback(this))
        // Checks the home tab and stores index 0 under HOME_PAGE_ITEM_INDEX.
        selectBottomTab(0)
        PermissionManager.checkAllPermissions(this)
        // Device scanning starts here only when NetworkUtil reports no network. Otherwise this
        // step does nothing.
        NetworkUtil.isNetworkAvailable(this).let { if (!it) startDeviceScanning() }
        (SharedInstance.viLoader.target as HashMap<*, *>).keys.let {
            Logger2.log(TAG, "initViews: products = $it")

        }
    }

    /**
     * When KEY_TIP_FOR_STARTING_CAMERA is absent from the velronor_joy preferences, it stores the
     * key through PreferencesUtils and overlays a tip on the parent of the fragment container.
     * Tapping the tip removes it and starts scanning. If the key exists, scanning starts at once.
     */
    fun checkNeedingToShowCameraBtnTip() {
        if (!getSharedPreferences("velronor_joy", MODE_PRIVATE).contains(
                "KEY_TIP_FOR_STARTING_CAMERA"
            )
        ) {
            PreferencesUtils.putBooleanPref(this, "KEY_TIP_FOR_STARTING_CAMERA", false)
            // With no parent, no tip is shown and this branch starts no scan.
            val vgRoot = fragmentContainer.parent as ViewGroup?
            if (vgRoot != null) {
                val viewInflated =
                    LayoutInflater.from(this).inflate(R.layout.tip_a_home_btn_goto_camera, vgRoot)

                val flContainer: FrameLayout? =
                    viewInflated.findViewById(R.id.a_home_fl_camera_tip_container)
                flContainer?.let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        vgRoot.removeView(flContainer)
                        startDeviceScanning()
                    }
                }
            }
        } else {
            startDeviceScanning()
        }
    }

    /**
     * Runs on create and from the refresh button. Each check that finds a network posts
     * NetworkConnectedEvent, even if the banner was already hidden.
     */
    fun checkNetwork() {
        val isConnected = HomeUtils.isNetworkAvailable(this)
        Logger2.log(TAG, "checkNetwork: isConnected = $isConnected")
        if (!isConnected) {
            upperLayout.visibility = View.VISIBLE
        } else {
            EventBus.getDefault().post(NetworkConnectedEvent())
            upperLayout.visibility = View.GONE
        }
    }

    /**
     * Two presses within 2000 ms exit the app. For example, with the last press at 10000, a press
     * at 11500 (difference 1500) exits, while a press at 12500 (difference 2500) shows the toast
     * again and stores 12500.
     */
    fun handleBackPress() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Public_AppSlideTips)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            AppManager.exitApp(currentActivity)
        }
    }

    /**
     * Only BLE_CONNECTED shows the connected icon. Null and every other status show the
     * unconnected one.
     */
    fun updateCameraConnectState(bleConnectStatus: BleConnectStatus?) {
        if (bleConnectStatus == BleConnectStatus.BLE_CONNECTED) {
            cameraStateImage.setImageResource(R.drawable.ic_gopro_home_camera_connected)
        } else {
            cameraStateImage.setImageResource(R.drawable.ic_gopro_home_camera_unconnected)
        }
    }

    /**
     * The position is stored before the checks are updated. Position 2 checks the me tab and 3 the
     * album tab. Other values are stored but change no tab.
     */
    fun selectBottomTab(position: Int) {
        PreferencesUtils.putIntPref(currentActivity, position, "HOME_PAGE_ITEM_INDEX")
        when (position) {
            0 -> {
                homeTab.isChecked = true
                courseTab.isChecked = false
                albumTab.isChecked = false
                meTab.isChecked = false
            }

            1 -> {
                homeTab.isChecked = false
                courseTab.isChecked = true
                albumTab.isChecked = false
                meTab.isChecked = false
                com.google.common.reflect.b_2.P(window, true)
            }

            2 -> {
                homeTab.isChecked = false
                courseTab.isChecked = false
                albumTab.isChecked = false
                meTab.isChecked = true
                com.google.common.reflect.b_2.P(window, true)
            }

            3 -> {
                homeTab.isChecked = false
                courseTab.isChecked = false
                albumTab.isChecked = true
                meTab.isChecked = false
            }
        }
    }

    /**
     * Goes on to scheduleBluetoothCheck only when both Bluetooth and location permissions are
     * granted. Otherwise it just logs and requests nothing.
     */
    fun startDeviceScanning() {
        PermissionManager.getInstance().let {
            if (PermissionManager.isBluetoothAndLocationGranted()) {
                scheduleBluetoothCheck()
            } else {
                Log.w(
                    TAG, "startDeviceScanning: ble permissions are denied!"
                )
            }
        }
    }

    fun showSearchBleDialog() {
        Logger2.log(TAG, "try2ShowSearchBleDlg: E checkBlePermission = true")
        // Only one search dialog exists at a time. While connectionListener is set, this returns
        // before touching permissions or scanning.
        if (connectionListener != null) {
            Log.d(TAG, "try2ShowSearchBleDlg: connectionListener = $connectionListener")
            return
        }
        // The scanner is told that Bluetooth is on, and permissions are checked, before the dialog
        // is built.
        BleScannerHolder.getInstance().notifyBluetoothOn()
        PermissionManager.checkAllPermissions(this)
        try {
            val oldDlg = connectionListener
            if (oldDlg != null) {
                oldDlg.setOnDismissListener(null)
                oldDlg.dismiss()
            }
            // The new dialog is stored in connectionListener before show(), so any call made while
            // it exists returns early. If creation or show() throws, the field is cleared so the
            // next call can try again.
            val dlg = BleSearchDialog(this)
            connectionListener = dlg
            dlg.setCanceledOnTouchOutside(false)
            dlg.setOnShowListener(HomeShowListener(this))
            dlg.setOnDismissListener(DismissDispatcher(this, 0))
            dlg.callback = HomeSearchBleCallback(this)
            dlg.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            connectionListener = null
        }
        //此处执行完dlg.show() 之后执行，不需要在runOnUiThread中执行
        Thread(DispatchRunnable(this, 18)).start()
        Logger2.log(TAG, "try2ShowSearchBleDlg: X")
    }


    /**
     * The parameter is used as a state value, not a flag. For example, with the state at 0, a call
     * with 0 returns at once, while a call with 1 stores 1 and posts HomeFullscreenRunnable on the
     * UI thread.
     */
    fun setBottomViewVisible(isHidden: Int) {
        Logger2.log(TAG, "setBottomViewVisible: isHidden = $isHidden, mCurBottomNavigationState = $bottomNavState")
        if (bottomNavState == isHidden) {
            Logger2.log(TAG, "updateBottomNavVisibility: state is same, return!")
            return
        }
        bottomNavState = isHidden
        runOnUiThread(HomeFullscreenRunnable(this, isHidden, 1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessageEvent(event: InputBoxUpEvent) {
        // Any state other than 1 counts as the input box being down.
        isUpInputBox = event.state == 1
        Logger2.log(TAG, "handleMessageEvent: mIsUpInputBox = $isUpInputBox")
        inputBoxHelper?.insetsChanged = isUpInputBox
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("resultTextLog", " homeActivity  requestCode $requestCode")
        // For request code 1025, this only obtains the PlatformAdapter instance.
        if (requestCode == 1025) {
            PlatformAdapter.getInstance()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_home -> {
                // Home tab: shows the community fragment, sends tab event 101, checks tab 0 and
                // reapplies the saved bottom bar state.
                fragmentNavigator.showFragment("CommunityWebViewFragment")
                homeViewModel.tabEvent.send(101)
                selectBottomTab(0)
                setBottomViewVisible(homeBottomState)
            }
            R.id.bt_course -> {
                // Course tab: sends tab event 102 and does not touch the bottom bar state.
                fragmentNavigator.showFragment("TutorialWebViewFragment")
                homeViewModel.tabEvent.send(102)
                selectBottomTab(1)
            }
            R.id.bt_photo_album -> {
                // The album tab opens the template chooser as a new activity instead of a
                // fragment. The scan delay is first set to 0, and the checked tab stays unchanged.
                BleScannerHolder.getInstance().setScanDelay(0L)
                val intent = Intent(this, ActivityChooseTemplate::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            R.id.bt_me -> {
                Logger2.log("BaseActivity", "isLogin: userProfileAPI.getToken")
                // When signed in, shows the mine fragment and checks tab 2. Otherwise it opens
                // SignActivity on SignPage and leaves the tabs as they were.
                if (signUtils.isLoggedIn()) {
                    Logger2.log(TAG, "onClick: login")
                    fragmentNavigator.showFragment("MineWebViewFragment")
                    selectBottomTab(2)
                } else {
                    Logger2.log(TAG, "onClick: no login")
                    val intent = Intent(this, SignActivity::class.java)
                    intent.putExtra("WebViewPage", "SignPage")
                    startActivity(intent)
                }
            }
            R.id.ah_iv_camera_and_bt_state  -> {
                val centralLayer = BleScannerHolder.getInstance()
                // When connected in mode 82, 83 or 84, it tries, in order, the staticFlagA camera
                // path, the staticFlagB remote path, then the connection dialog if dialogShowable
                // is set. If none applies, or the mode is another one, it goes to the camera
                // activity. When not connected, it opens the search dialog.
                if (centralLayer.isConnected) {
                    val mProtocolState = centralLayer.protocolState
                    if (mProtocolState.isMode82 || mProtocolState.isMode83 || mProtocolState.isMode84) {
                        if (RemoteActivity.staticFlagA) {
                            PermissionManager.gotoCameraActivity(this)
                            return
                        } else if (RemoteActivity.staticFlagB) {
                            centralLayer.setScanDelay(0L)
                            val intent = Intent(this, RemoteActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                            return
                        } else if (dialogShowable) {
                            showDeviceConnectionDialog(centralLayer.getCurrentDevice(), 5)
                            return
                        }
                    }
                    PermissionManager.gotoCameraActivity(this)
                } else {
                    showSearchBleDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // The mic connects before anything else. A failure is printed, and it is shown as a
            // toast only if the mic still reports CONNECT.
            MicManager.INSTANCE.connectMic(applicationContext)
        } catch (t: Throwable) {
            t.printStackTrace()
            if (MicManager.INSTANCE.connectState == MicStateConnect.CONNECT) {
                ColorPaintParams.getInstance().showToast(this, t.message, Toast.LENGTH_SHORT)
            }
        }

        // Saved state is discarded before the activity is restored
        savedInstanceState?.clear()
        Logger2.log(
            TAG, "onCreate: this = ${this.hashCode()}; savedInstanceState = $savedInstanceState"
        )

        // Keeps the screen on while this activity's window is visible. The flag is set before
        // super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        AppConfig.getInstance().init(applicationContext)
        setTransparentStatusBar()
        // 初始化刘海屏
        PreferencesUtils.putBooleanPref(this, "IS_HAS_NOTCH", false)
        PreferencesUtils.putIntPref(this, 0, "IS_HAS_NOTCH_SAFE_TOP")
        NotchHelper.saveNotchState(this)

        window.navigationBarColor = Color.TRANSPARENT

        // Relies on upperLayout already being bound. It shows the banner when there is no network.
        checkNetwork()

        val topLayout = findViewById<ViewGroup>(R.id.home_top_layout)
        // LayoutTransition retargets these animators to each child of the top layout. An appearing
        // child scales from 0.75 to 1, and a disappearing one fades from alpha 1 to 0.
        val layoutTransition = LayoutTransition()
        layoutTransition.setAnimator(
            LayoutTransition.APPEARING, ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofFloat("scaleX", 0.75f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.75f, 1f)
            )
        )
        layoutTransition.setAnimator(
            LayoutTransition.DISAPPEARING, ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            )
        )
        topLayout.layoutTransition = layoutTransition
        Logger2.log(TAG, "initSideSlideListener: ")
        // This empty callback, enabled and tied to this lifecycle, absorbs dispatcher back
        // presses. The back key itself is handled in onKeyDown.
        onBackPressedDispatcher.addCallback(this) {
        }
        homeViewModel = ViewModelProvider(this).get(TutorialViewModel::class.java).apply {
            // The isSignOut extra can only set the flag to true. A false or missing extra leaves
            // the view model's value as it was.
            intent.getBooleanExtra("isSignOut", false).let {
                Logger2.log(TAG, "initActivityFragmentCommunication: isSignOut = $it")
                if (it) {
                    isSignOut = true
                }
            }
        }

        val statusBarHeight = UiAudioHelper.getStatusBarHeight(this)
        // Converts pixels to dp and rounds half up. For example, 63 px at density 2.0 gives 31.5 +
        // 0.5 = 32.0, which becomes 32.
        homeViewModel.statusBarHeightDp = ((statusBarHeight / resources.displayMetrics.density) + 0.5f).toInt()
        fragmentNavigator = RateLimiter(supportFragmentManager)
        fragmentNavigator.showFragment("CommunityWebViewFragment")
        // The start configuration's popup ads show in this screen's popup view.
        val configViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        val popupAdObserver = androidx.room.z_2(popupAdsContainer, 23)
        // LiveData sends each config result to the popup observer only while this activity is at
        // least started.
        configViewModel.appConfigResult.observe(this) { popupAdObserver.invoke(it) }
        configViewModel.loadConfigAndVideos(applicationContext)
        // A weak reference, so the registry does not keep a destroyed activity in memory.
        ActivityRegistry.instance.homeActivityRef = WeakReference(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log(TAG, "onDestroy: ")
        // Pending main-handler work is dropped. The condition is opened so that no thread stays
        // blocked after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        loginSyncCondition.open()
        inputBoxHelper = null
    }

    /**
     * OFF shows the reminder to turn on phone Bluetooth. Every other state dismisses it.
     */
    override fun onGetMessage(state: PhoneState) {
        if (state == PhoneState.OFF) {
            UiAudioHelper.getInstance()!!.showReminderDialog(
                currentActivity,
                currentActivity.resources.getString(R.string.HH_Ble_Connect_OpenPhoneBT)
            )
        } else {
            UiAudioHelper.getInstance()!!.dismissReminderDialog()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger2.log(TAG, "onKeyDown: keyCode = $keyCode")
        // The back key is turned into an event and consumed by returning true. It comes back on
        // the main thread to onBroadcastBackPressed, and any other subscriber receives it too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(BroadcastBackPressedEvent())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastBackPressed(event: BroadcastBackPressedEvent) {
        handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        Logger2.log(TAG, "onPause: ")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNullAdEvent(event: NullAdEvent) {
        Logger2.log(TAG, "onReceiveNullAdEvent: checkNeedingToShowCameraBtnTip")
        // A NullAdEvent leads to the camera-tip check, which ends in a scan either directly or
        // after the tip is tapped.
        checkNeedingToShowCameraBtnTip()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger2.log(TAG, "onRequestPermissionsResult: permissions = " + permissions.toString())

    }

    override fun onRestart() {
        super.onRestart()
        // On return to the screen the icon is refreshed. Only BLE_DISCONNECT schedules a new
        // Bluetooth check.
        val connectStatus = BleScannerHolder.getInstance().connectStatus
        updateCameraConnectState(connectStatus)
        if (connectStatus == BleConnectStatus.BLE_DISCONNECT) {
            scheduleBluetoothCheck()
        }
    }


    override fun onResume() {
        super.onResume()
        Logger2.log(TAG, "onResume: ")
        applicationContext
        val centralLayer = BleScannerHolder.getInstance()

        // Each resume refreshes the icon from the scanner's current status.
        updateCameraConnectState(centralLayer.connectStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPopupAdEvent(showPopupAdEvent: PopupAdEvent) {
        Logger2.log(TAG, "onShowPopupAdEvent: showPopupAdEvent = $showPopupAdEvent")
        // Events that arrive before hideSystemUi has bound the popup views are ignored.
        if (::popupAdsContainer.isInitialized) {
            // The same close action serves the close button and the image click handler.
            val closePopupAdRunnable = ClickDispatcher(6, this, showPopupAdEvent)
            popupAdsCloseButton.setOnClickListener(closePopupAdRunnable)

            // Force dark is turned off for the close button only on Xiaomi devices running Android
            // 10 or later, the first level that has isForceDarkAllowed.
            if (DeviceCompat.isXiaomiBrand() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popupAdsCloseButton.isForceDarkAllowed = false
            }
            popupAdsImage.setOnClickListener(
                ItemClickListener(this, showPopupAdEvent, closePopupAdRunnable, 3)
            )
            // Glide loads the ad image URL into HomeImageTarget, which is tied to this activity.
            Glide.with(popupAdsImage).load(showPopupAdEvent.popupAd.imgUrl)
                .into(HomeImageTarget(this))
        }
    }

    public override fun onStart() {
        super.onStart()
        Logger2.log(TAG, "onStart: ")
    }

    public override fun onStop() {
        super.onStop()
        Logger2.log(TAG, "onStop: ")
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val showIcon = PreferencesUtils.getBooleanPref(currentActivity, "HOME_GUIDE_ICON_FLAG", false)
        // While HOME_GUIDE_ICON_FLAG is false, the guide is shown on every focus gain.
        if (!showIcon && hasFocus) {
            GuideManager.getInstance().showGuide(currentActivity)
            Log.i(TAG, "show ..... ")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBleBaseDevice(devices: List<BleBaseDevice>) {
        Logger2.log(TAG, "showBleBaseDevice: E")
        // Device lists are dropped entirely while the activity is in the background.
        if (inBackground) {
            return
        }
        // It opens the dialog automatically only after 5 seconds since the last resume, with no
        // connection and more than 30 seconds since the last automatic opening. For example, with
        // lastScanTime at 100000, a list at 120000 opens nothing, while one at 131000 opens the
        // dialog and stores 131000.
        if (System.currentTimeMillis() - lastResumeTime > 5000) {
            if (!BleScannerHolder.getInstance().isConnected() &&
                System.currentTimeMillis() - lastScanTime > 30000
            ) {
                lastScanTime = System.currentTimeMillis()
                showSearchBleDialog()
            }
        }
        // Devices are still handed to an existing dialog even when no dialog was opened here.
        connectionListener?.addDeviceList(devices)
        Logger2.log(TAG, "showBleBaseDevice: X")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showECheckBlePer(event: CheckBlePermissionEvent) {
        // Answers a permission-check request by posting a BoolState with enabled set to true.
        EventBus.getDefault().post(BoolState().also { it.enabled = true })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showEOpenHelp(event: OpenHelpEvent) {
        // The ConnectHelpActivity intent is handed, with FLAG_ACTIVITY_CLEAR_TOP and the current
        // activity, to the helper below.
        val intent = Intent(currentActivity, ConnectHelpActivity::class.java)
        androidx.recyclerview.widget.o_2.u(
            AppManager.getInstance(),
            intent,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            currentActivity,
            intent
        )
    }

    override fun onGetMessage(bleConnectStatus: BleConnectStatus?) {
        if (bleConnectStatus == BleConnectStatus.BLE_CONNECTED) {
            // On connect, an existing search dialog is shown again if hidden and set to searching.
            // With no dialog, the connection dialog opens only in modes 82, 83 and 84.
            val dlg = connectionListener
            if (dlg != null) {
                if (!dlg.isShowing) {
                    dlg.show()
                }
                dlg.setSearching(true)
            } else {
                val centralLayer = BleScannerHolder.getInstance()
                if (centralLayer.protocolState.isMode82) {
                    showDeviceConnectionDialog(centralLayer.getCurrentDevice(), 5)
                } else if (centralLayer.protocolState.isMode83 || centralLayer.protocolState.isMode84) {
                    showDeviceConnectionDialog(centralLayer.getCurrentDevice(), 5)
                }

            }
        }
        updateCameraConnectState(bleConnectStatus)
        // On disconnect, any open gimbal upgrade dialog is dismissed, and the manager's reference
        // is cleared so it is not reused.
        if (bleConnectStatus == BleConnectStatus.BLE_DISCONNECT) {
            val upgradeManager = GimbalUpgradeManager.getInstance()
            val mGimbalUpgrader: Dialog? = upgradeManager.firmwareUpgrader
            mGimbalUpgrader?.apply {
                dismiss()
                upgradeManager.firmwareUpgrader = null
            }
        }
        // A failed connection turns off the searching state of an open search dialog.
        if (bleConnectStatus == BleConnectStatus.CONNECT_FAIL) {
            val dialog = connectionListener
            if (dialog != null) {
                dialog.setSearching(false)
            }
        }
    }

    /**
     * With MAIN_ORDERED, EventBus queues delivery on the main thread instead of calling inline.
     * The condition opens whether or not the user is signed in, and loginNotified is set only when
     * signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun handleMessageEvent(event: NotifyWebViewLoginEvent?) {
        Logger2.log(TAG, "handleMessageEvent: NotifyWebViewLoginEvent")
        loginSyncCondition.open()
        if (userSession.isLoggedIn()) {
            homeViewModel.loginNotified = true
        }
    }
}
