/*
 * A base activity for home screens that sets up crash reporting, permission checks, Bluetooth
 * adapter tracking and a cloud config sync in onCreate, then reacts to Bluetooth and login events.
 * The dependencies come from inject(), which runs when the context becomes available during
 * super.onCreate, before onCreate reads cloudConfigManager. EventBus handlers and the onGetMessage
 * overrides share connectionDialog and dialogShowable to decide when a DeviceConnectionDialog may
 * appear. Device info messages save a snapshot of the gimbal's buffer to preferences. For paired
 * devices they then choose a boot type and firmware branch, which lead to an activation setup, a
 * cloud upgrade request or an update dialog.
 */
package com.calvetec.hohempro.base

import account.LoginStateManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.x_2
import com.hjq.permissions.XXPermissions
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleSessionState
import app.bluetooth2.Controller
import app.bluetooth2.ScanFailedException
import app.bluetooth2.BleServerManager
import app.callbacks.CallbackDispatcher
import com.jalsanor.gopro.R
import com.google.gson.Gson
import com.velronor.ble.upgrade.UpgradeActionCallback
import com.velronor.cloudconfig.CloudConfigManager
import com.velronor.cloudconfig.syncCompatibilityConfig
import com.velronor.remote.remoteactivity.RemoteActivity
import com.velronor.remote.remoteactivity.RemoteBaseTask
import com.velronor.remote.remoteactivity.StartCameraEvent
import com.velronor.sign.utils.UserSessionManager
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleBondingState
import com.calvetec.bean.BleConnectStatus
import com.calvetec.bean.ConnectHitInfo
import com.calvetec.bean.DeviceInfo
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.activity.LoginActivity
import com.calvetec.hohempro.baselib.R as BaseR
import com.calvetec.hohempro.baselib.base.BaseApplication
import com.calvetec.hohempro.baselib.utils.DialogHelper
import com.calvetec.hohempro.baselib.utils.LocationUtils
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.entity.DeviceBufferBean
import com.calvetec.hohempro.view.PermissionManager
import com.huawei.hms.framework.common.NetworkUtil
import com.tencent.bugly.crashreport.CrashReport
import app.ble.DeviceConnectionDialog
import crash.CrashCallback
import brica.ui.ConnectRequestEvent
import app.di.ActivityComponent
import dialogs.PermissionCallback
import app.dialog.UpdateDialog
import app.messages.MessageHandler
import helper.Helper
import app.ui.insets.EdgeInsetsListener
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.Listener
import listeners.SimpleCallback
import login.LoginEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.PreferencesUtils
import app.ble.search.BleSearchDialog
import app.ui.Logger2

/**
 * Subclasses inherit the event subscriptions and the message overrides; several overrides are
 * final, so subclasses cannot change bonding, connect-hint or login handling.
 */
abstract class BaseHomeActivity : BaseActivity() {

    /**
     * Holds the SystemClock.elapsedRealtime of the last "turn on Bluetooth" tip. Starting at 0
     * means the first check shows the tip, unless the device booted less than two minutes ago.
     */
    var lastBluetoothPromptTime: Long = 0
    /**
     * Wall-clock millis, unlike lastBluetoothPromptTime, which uses the boot-relative clock.
     */
    var lastResumeTime: Long = 0
    /**
     * Makes inject() idempotent, so a second context-available callback does not replace the
     * injected objects.
     */
    var injected3 = false

    /**
     * Assigned only in inject(); reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudConfigManager: CloudConfigManager

    /**
     * showDeviceConnectionDialog shows nothing while either this or connectionDialog is non-null.
     */
    var connectionListener: BleSearchDialog? = null
    var connectionDialog: DeviceConnectionDialog? = null

    /**
     * The listener fires when the activity gets its context, inside super.onCreate, so injection
     * is done before the rest of onCreate runs.
     */
    init {
        addOnContextAvailableListener {
            inject()
        }
    }

    @JvmField
    var dialogAllowed = true
    /**
     * Set to false once a connection dialog is shown. It becomes true again on connect, disconnect
     * or a connect request, and onGetMessage(ConnectHitInfo) checks it.
     */
    var dialogShowable = true
    @JvmField
    val mainHandler: MessageHandler = MessageHandler(this, Looper.getMainLooper(), 12)

    override fun inject() {
        if (!injected3) {
            injected3 = true
            // The cast throws ClassCastException if the generated component is not an
            // ActivityComponent.
            val activityComponent = generatedComponent() as ActivityComponent
            signUtils =
                activityComponent.appComponent.signUtilsProvider.get() as UserSessionManager
            cloudConfigManager = activityComponent.provideCloudConfig()
        }
    }

    /**
     * Asks LoginStateManager and negates the answer, so true means no user is logged in.
     */
    open fun isNotLoggedIn(): Boolean {
        LoginStateManager.getInstance()
        return !LoginStateManager.isLoggedIn()
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    /**
     * Shows the tip only when both Bluetooth permissions are granted and the phone's Bluetooth is
     * OFF, at most once every 120000 ms. Example: after a tip at elapsed time 500000, a call at
     * 560000 (60000 later) shows nothing, but a call at 630000 (130000 later) shows it again.
     */
    open fun scheduleBluetoothCheck() {
        if (PermissionManager.bluetoothGranted && PermissionManager.bluetoothConnectGranted) {
            if (Controller.getInstance().phoneState === PhoneState.OFF) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (elapsedRealtime - lastBluetoothPromptTime > 2 * 60 * 1000L) {
                    val helper = UiAudioHelper.getInstance()
                    val activity = currentActivity
                    helper.showTip(
                        activity,
                        activity.resources
                            .getString(R.string.HH_Ble_Connect_OpenPhoneBT)
                    )
                    lastBluetoothPromptTime = SystemClock.elapsedRealtime()
                }
            }
        }
        // The scan and the delayed search message happen whether or not the permission and
        // phone-state checks passed.
        BleScannerHolder.manager.scanDevices(applicationContext)
        // Removing first collapses rapid repeated calls into one pending MAIN_SEARCH_DEVICE
        // message, delivered 80 ms after the last call.
        mainHandler.removeMessages(MAIN_SEARCH_DEVICE)
        mainHandler.sendEmptyMessageDelayed(MAIN_SEARCH_DEVICE, 80)
    }

    fun showDeviceConnectionDialog(bleBaseDevice: BleBaseDevice?, status: Int) {
        // Both fields must be null, so at most one connection dialog or search dialog is active
        // through this path.
        if (connectionDialog == null && connectionListener == null) {
            MediaFileUtils.logInfo(
                "BaseHomeActivity",
                "showDeviceConnectionDialog: device = $bleBaseDevice; status = $status"
            )
            val fragmentManager = supportFragmentManager
            val deviceConnectionDialog = DeviceConnectionDialog()
            // The device travels under the "BLE_DEVICE" key, so the dialog can read it back from
            // its arguments after being recreated.
            deviceConnectionDialog.arguments =
                Bundle().apply {
                    putParcelable("BLE_DEVICE", bleBaseDevice)
                }
            // The field is set before show(), so if show throws it stays set and later calls
            // return early until it is cleared.
            connectionDialog = deviceConnectionDialog
            deviceConnectionDialog.eventListener = EdgeInsetsListener(this)
            deviceConnectionDialog.dismissCallback = SimpleCallback(16)
            deviceConnectionDialog.connectionStatus = status
            try {
                deviceConnectionDialog.show(fragmentManager, "dialog")
                // Only a successful show blocks further hint-driven dialogs; when show throws,
                // dialogShowable keeps its previous value.
                dialogShowable = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    final override fun onDeviceBondingStateChanged(bleBondingState: BleBondingState) {
        super.onDeviceBondingStateChanged(bleBondingState)
        BleSessionState.getInstance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventStartCameraActivity(event: StartCameraEvent) {
        RemoteActivity.staticFlagA = true
        RemoteActivity.staticFlagB = false
        if (isNotLoggedIn()) {
            PermissionManager.getInstance()
            PermissionManager.gotoCameraActivity(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventStartRemoteActivity(event: RemoteBaseTask?) {
        RemoteActivity.staticFlagA = false
        RemoteActivity.staticFlagB = true
    }

    override fun onGetMessage(bleConnectStatus: BleConnectStatus?) {
        super.onGetMessage(bleConnectStatus)
        // A disconnect dismisses any open connection dialog but does not null connectionDialog
        // here. Both disconnect and connect allow a dialog to be shown again.
        if (bleConnectStatus === BleConnectStatus.BLE_DISCONNECT) {
            dialogShowable = true
            val deviceConnectionDialog = connectionDialog
            if (deviceConnectionDialog != null) {
                deviceConnectionDialog.dismiss()
            }
        } else if (bleConnectStatus === BleConnectStatus.BLE_CONNECTED) {
            dialogShowable = true
        }
    }

    final override fun onGetMessage(connectHitInfo: ConnectHitInfo?) {
        super.onGetMessage(connectHitInfo)
        if (!inBackground) {
            val holderInstance = BleScannerHolder.manager
            if (!holderInstance.isConnected() && dialogShowable) {
                connectHitInfo.toString()
                holderInstance.isConnected()
                val deviceConnectionDialog = connectionDialog
                if (deviceConnectionDialog == null) {
                    System.currentTimeMillis()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveScanFailedException(event: ScanFailedException) {
        try {
            ToastUtils.showToast(
                this,
                0, getString(R.string.failed_to_start_scan) + "\n" + event.errorText
            )
        } catch (th: Throwable) {
            Log.e("BaseHomeActivity", "onReceiveScanFailedException: ", th)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveShowDeviceConnectionDialogEvent(event: ConnectRequestEvent?) {
        val holderInstance = BleScannerHolder.manager
        // Continues only when the gimbal is pending connect, pair or wake; with none of the three,
        // the request is ignored.
        if (!holderInstance.gimbalState.isPendingConnect()) {
            val state = holderInstance.gimbalState
            if (!state.isPendingPair() && !state.isPendingWake()) {
                return
            }
        }
        val deviceConnectionDialog = connectionDialog
        if (deviceConnectionDialog != null) {
            deviceConnectionDialog.dismiss()
            // Nulling is needed because showDeviceConnectionDialog returns early while
            // connectionDialog is non-null, so the old dialog is replaced by a new one with status
            // 5.
            connectionDialog = null
        }
        dialogShowable = true
        showDeviceConnectionDialog(holderInstance.getCurrentDevice(), 5)
    }

    final override fun onReceiveStartLoginActivityEvent(event: LoginEvent?) {
        super.onReceiveStartLoginActivityEvent(event)
        LoginStateManager.getInstance()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TOP reuses an existing LoginActivity in the task and closes the activities above
        // it, instead of stacking a second login screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("BaseHomeActivity", "onActivityResult: ---- $requestCode, resultCode = $resultCode")
    }

    override fun onCreate(bundle: Bundle?) {
        // The order matters: super.onCreate triggers inject(), and the cloud config sync further
        // down depends on it.
        MediaFileUtils.logDebug("BaseHomeActivity", "onCreate: E")
        super.onCreate(bundle)
        val applicationContext = applicationContext
        BaseApplication.initialized
        val userStrategy = CrashReport.UserStrategy(applicationContext)
        // The device model reported to Bugly reads as manufacturer and model joined by a hyphen.
        userStrategy.setDeviceModel(Build.MANUFACTURER + "-" + Build.MODEL)
        UiAudioHelper.getInstance()
        userStrategy.setAppVersion(UiAudioHelper.getVersionName(applicationContext))
        userStrategy.setAppPackageName(applicationContext.applicationInfo.packageName)
        userStrategy.setAppChannel("offical")
        userStrategy.setEnableCatchAnrTrace(true)
        userStrategy.setCrashHandleCallback(CrashCallback())
        // When no USER_ID has been stored in the "velronor_joy" preferences, the crash user id is
        // the empty default.
        CrashReport.setUserId(
            applicationContext.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getString(
                "USER_ID",
                ""
            )
        )
        CrashReport.setIsDevelopmentDevice(applicationContext, false)
        CrashReport.initCrashReport(
            applicationContext,
            "YOUR_BUGLY_APP_ID",
            false,
            userStrategy
        )
        PermissionManager.checkAllPermissions(getApplicationContext())
        // The manager is copied into a local and synced on an IO coroutine.
        // CoroutineScope(Dispatchers.IO) is not tied to this activity's lifecycle, so the sync
        // continues after the activity is destroyed.
        val i_ = cloudConfigManager
        CoroutineScope(Dispatchers.IO).launch {
            i_.syncCompatibilityConfig()
        }
        getApplicationContext()
        MediaFileUtils.logWarning(
            "PushHelper",
            "initUmengSdkAsync: this app isn't support pushing. return"
        )
        // The DialogHelper singleton keeps a reference to this activity, both directly and through
        // the new Listener.
        val instance = DialogHelper.getInstance()
        val listener = Listener()
        listener.activity = this
        instance.listener = listener
        instance.activity = this
        val instance2 = BleServerManager.getInstance()
        // BleServerManager reports state through the same callback that DialogHelper exposes.
        instance2.stateCallback = instance.stateCallback
        val stateTracker = instance2.stateTracker
        stateTracker.context = this
        // The null check registers the receiver once per state tracker. It is registered on the
        // application context, so it keeps getting adapter state and ACL connect/disconnect
        // broadcasts after this activity is gone.
        if (stateTracker.receiver == null) {
            stateTracker.receiver = x_2(stateTracker, 7)
            val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
            stateTracker.context.applicationContext.registerReceiver(stateTracker.receiver, filter)
        }
        val serverListener = instance2.serverListener
        val registry = stateTracker.listenerRegistry
        // The server listener joins the tracker's registry only when the manager already has one.
        if (serverListener != null) {
            registry.listeners.add(serverListener)
        }
        // Helper and manager are linked both ways: the manager holds the helper and the helper
        // points back to the manager.
        val helper = Helper(this, instance2)
        instance2.helper = helper
        helper.manager = instance2
        // Logs phone, OS and chipset details. On API 31 and above the SoC manufacturer and model
        // are used; below that, Build.HARDWARE.
        val str3 =
            Build.MANUFACTURER + " " + Logger2.getMarketName() + "(" + Build.MODEL + ")"
        val osName = Logger2.getOsVersion().first as String?
        val str4 =
            osName + "(" + Build.VERSION.RELEASE + ")"
        val str5 =
            if (Build.VERSION.SDK_INT >= 31) Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL else Build.HARDWARE
        Log.d(
            "TAG", "printSystemInfo: " + str3 + ", " + str4 + ", " + str5
        )
        LocationUtils.getInstance().context = this
        PermissionManager.getInstance()
        val permissionCallback = PermissionCallback(19)
        val arrayList = ArrayList<String>()
        // The notification permission is only requested on API 33 and above; on older versions the
        // list stays empty.
        if (Build.VERSION.SDK_INT >= 33) {
            arrayList.add("android.permission.POST_NOTIFICATIONS")
        }
        val deniedPermissions = PermissionManager.checkIPermissionState(this, arrayList)
        // The preference defaults to true and is set to false right after the first request, so
        // the request is made once per preference store, even when the list is empty.
        if (PreferencesUtils.getBooleanPref(this, "KEY_REQUEST_NOTIFY_PERMISSION", true)) {
            val permissionRequest = XXPermissions.with(this)
            permissionRequest.permissions(deniedPermissions)
            permissionRequest.request(CallbackDispatcher(permissionCallback, 21))
            PreferencesUtils.putBooleanPref(this, "KEY_REQUEST_NOTIFY_PERMISSION", false)
        }
        MediaFileUtils.logDebug("BaseHomeActivity", "onCreate: X")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MediaFileUtils.logDebug(
            "BaseHomeActivity",
            "onRequestPermissionsResult: $requestCode, $permissions, $grantResults"
        )
        // Any location permission in the result opens PERMISSION_CONDITION, granted or denied, so code
        // waiting on it is released either way; with both coarse and fine present it is opened
        // twice.
        for (str in permissions) {
            if ("android.permission.ACCESS_COARSE_LOCATION".equals(
                    str,
                    ignoreCase = true
                ) || "android.permission.ACCESS_FINE_LOCATION".equals(str, ignoreCase = true)
            ) {
                LocationUtils.instance
                MediaFileUtils.logDebug(
                    "LocationUtils",
                    "onRequestPermissionsResult: grantResults = " + Arrays.toString(
                        grantResults
                    )
                )
                LocationUtils.PERMISSION_CONDITION.open()
            }
        }
    }

    override fun onGetMessage(deviceInfo: DeviceInfo?) {
        // Works in two steps: save a buffer snapshot when a device exists, then run the firmware
        // checks only for a paired device.
        super.onGetMessage(deviceInfo)
        val holderInstance = BleScannerHolder.manager
        val device = holderInstance.device
        if (device != null) {
            val gimbalState = holderInstance.gimbalState
            val deviceName = gimbalState.deviceName
            val bufferToString =
                "${gimbalState.bufferHead}${gimbalState.bufferTail}".replace("\u00ff", "\u0000")
            // Each message overwrites the previous "DeviceBufferInfo" JSON, so only the latest
            // device's snapshot is kept.
            PreferencesUtils.putStringPref(
                this,
                "DeviceBufferInfo",
                Gson().toJson(
                    DeviceBufferBean(
                        deviceName, bufferToString, BleSessionState.getInstance().session.getPtzVersion(),
                        BleSessionState.getInstance().session.getBleVersion()
                    )
                )
            )
        }
        if (device != null && device.isPaired()) {
            // Throws NullPointerException if a paired device arrives with a null deviceInfo.
            val info = deviceInfo!!
            Logger2.info("FirmwareUpgradeActivity", "requestCloudFirmwares: E deviceInfo = $info")
            // runCatching is inline, so the return leaves onGetMessage itself. An exception from
            // the network check is swallowed and the firmware checks continue.
            runCatching {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    Logger2.warn(
                        "FirmwareUpgradeActivity",
                        "requestCloudFirmwares: network is not available, return"
                    )
                    return
                }
            }
            // A showing dialog is only logged; it does not stop the checks.
            if (DialogHelper.getInstance().isShowing()) {
                Logger2.debug("FirmwareUpgradeActivity", "requestCloudFirmwares: dialog is showing")
            }
            val deviceManager = BleScannerHolder.manager
            val state = deviceManager.gimbalState
            val hasBootLoader =
                state.usesBootLoader() || state.usesNewBootLoader()
            var bootType = ""
            if (hasBootLoader) {
                // Boot loader type follows from the numeric gimbal firmware version
                val version = Integer.parseInt(info.getFirmwareVersion().replace(".", ""))
                // Dots are stripped before parsing. Example: "1.2.3" gives 123, which is in the
                // first range, so "403". A value from 200000 to 299999 gives "415". A value of 100
                // or less, or 300000 and above, leaves bootType empty. A non-numeric version
                // throws NumberFormatException.
                if (version > 100) {
                    if (version > 100 && version < 200000) {
                        bootType = "403"
                    } else if (version >= 200000 && version < 300000) {
                        bootType = "415"
                    }
                }
            }
            // Devices with neither boot loader kind and not legacy are marked to skip the boot
            // check.
            if (!state.usesBootLoader() && !state.usesNewBootLoader() && !state.isLegacyDevice()) {
                info.setBootCheckSkipped(true)
            }
            BleSessionState.getInstance().session.setBootType(bootType)
            // With an empty bootType the name is just the "Velronor-" prefix.
            BleSessionState.getInstance().session.setBootName("Velronor-" + bootType)
            val productModel = deviceManager.gimbalState.productModel
            // Only the "415" boot type uses a model-specific branch; every other case, including
            // no boot loader, uses "master".
            val firmwareBranch = if (bootType == "415") {
                productModel + "-415"
            } else {
                "master"
            }
            // Missing firmware leads to the update dialog. For a device that is not activated,
            // onSetupViews runs only when the session needs activation. Otherwise an upgrade is
            // requested unless the version limit applies. Example: with the limit on, firmware
            // 1000009 and Bluetooth 700528 skip the upgrade; firmware 1000010 with the same
            // Bluetooth version requests it.
            if (info.hasFirmware()) {
                if (!info.isActivated()) {
                    Logger2.info("FirmwareUpgradeActivity", "checkActivation: deviceInfo = $info")
                    if (!info.isActivated() && BleSessionState.getInstance().session.needsActivation()) {
                        onSetupViews()
                    }
                } else if (state.hasVersionLimit() && state.firmwareVersionCode < 1000010 && state.bluetoothVersionCode < 700529) {
                    Logger2.warn(
                        "FirmwareUpgradeActivity",
                        "requestCloudFirmwares: no upgrade firmware due to gimbal and ble version limited!"
                    )
                } else {
                    requestFirmwareUpgrade(info, productModel, firmwareBranch)
                }
            } else {
                Logger2.warn(
                    "FirmwareUpgradeActivity",
                    "requestCloudFirmwares: upgrade exception that firmwares lost!"
                )
                DialogHelper.getInstance()
                // The dialog callback gets the same boot-loader flag, model and branch that were
                // worked out above.
                val dialogCallback = UpgradeActionCallback(this, hasBootLoader, productModel, firmwareBranch)
                val textRes = BaseR.string.HH_Ble_Update_NewGimbalFile
                val message = resources.getString(textRes)
                // The message and the detail use the same string resource.
                val detail = resources.getString(textRes)
                resources.getString(BaseR.string.HH_Public_Cancel)
                resources.getString(BaseR.string.HH_Public_Confirm)
                val updateDialog = UpdateDialog(this, dialogCallback)
                val title = deviceManager.getDeviceName()
                // Each text goes into the dialog's field and also into its view when the view
                // already exists, so it appears whether the views are built before or after
                // show().
                updateDialog.produceName = title
                val titleView: TextView? = updateDialog.produceNameView
                if (titleView != null) {
                    titleView.setText(title)
                }
                updateDialog.titleText = message
                val messageView: TextView? = updateDialog.titleView
                if (messageView != null) {
                    messageView.setText(message)
                }
                updateDialog.contentText = detail
                val detailView: TextView? = updateDialog.contentView
                if (detailView != null) {
                    detailView.setText(detail)
                }
                updateDialog.show()
                Logger2.info("FirmwareUpgradeActivity", "requestCloudFirmwares: X")
            }
        } else {
            // Reached when there is no device or the device is not paired; only the buffer
            // snapshot step may have run.
            Log.w(
                "BaseHomeActivity",
                "onGetMessage: skip firmware requesting, null device or unpair device"
            )
        }
    }

    companion object {
        /**
         * The message code that scheduleBluetoothCheck posts to mainHandler after each scan
         * request.
         */
        const val MAIN_SEARCH_DEVICE: Int = 10022
        const val DEFAULT_VALUE2: Int = 0
    }
}
