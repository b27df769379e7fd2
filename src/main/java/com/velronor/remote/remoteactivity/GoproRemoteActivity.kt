/*
 * Runs a remote-control screen for a gimbal reached through the shared BleScannerHolder, with a
 * mode-selection panel and several control panels that it shows and hides in the same activity.
 * Each incoming Bluetooth frame goes to onReceiveBleData, which may consume it as a volume-key
 * report. Otherwise it refreshes the battery icon and status LiveData, unpacks motion parameters
 * for the view model and EventBus, and finally hands the frame to the timelapse view. Connection
 * callbacks switch the device info view between its connected and unconnected looks, and volume
 * keys are taken over to step the music stream by hand. Joystick and pitch helpers turn UI input
 * into clamped speeds sent through GimbalCommands. The companion functions drive the
 * battery-refresh and init-command loops through the activity's handler, using the two event codes
 * kept as fields.
 */
package com.velronor.remote.remoteactivity

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.velronor.camera.view.PlayerSeekListener
import com.velronor.remote.R
import com.velronor.remote.RemoteStatusViewModel
import com.velronor.remote.viewmodel.ConnectingRemoteState
import com.velronor.remote.viewmodel.RemoteViewModel
import com.velronor.remote.widget.DeviceInfoView
import com.velronor.remote.widget.JoystickView
import com.velronor.remote.widget.timelapse.TimelapseTemplateView
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleConnectStatus
import com.calvetec.bean.BleMessage
import com.calvetec.bean.DeviceInfo
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.util.AppHelper
import app.helpers.AppHelpers
import app.media4.FrameBuilder
import androidx.lifecycle.ViewModelProvider as ViewModelCreator
import app.callbacks.DispatchHandler
import app.callback.CallbackDispatcher
import app.callback.MultiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.math.MathUtils
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.GimbalState
import timelapse.ActivityHost
import timelapse.TimelapseTipDialog
import devicelist.ListScreen
import gimbal.GimbalCommands
import codec.BleCommandCodec
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import kotlin.math.abs

/**
 * Overrides the Bluetooth callbacks of DualModeActivity and implements ActivityHost; getActivity
 * returns this instance, which onCreate also hands to the timelapse view as its bridge.
 */
open class GoproRemoteActivity : DualModeActivity(0), ActivityHost {

    /**
     * Every lateinit view here is bound in onCreate after setContentView, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleText: TextView
    lateinit var hintText: TextView
    lateinit var deviceInfoView: DeviceInfoView
    lateinit var selectModePanel: ConstraintLayout
    lateinit var viewPager: ViewPager2
    lateinit var backButton: ImageView
    lateinit var speedText: TextView
    lateinit var sensitiveText: TextView
    lateinit var orientationText: TextView
    lateinit var speedStartText: TextView
    lateinit var speedStopText: TextView
    lateinit var menuPanel: ConstraintLayout
    lateinit var motionPanel: ConstraintLayout
    lateinit var anchorView: View
    lateinit var bottomPanel: ConstraintLayout
    /**
     * Assigned from BleScannerHolder.instance.protocolState in onCreate and reassigned in
     * onGetMessage(DeviceInfo). updateWorkModeIcon, showBatteryIcon and scheduleBatteryRefresh
     * check isInitialized before reading it, while onTimerTick reads it directly.
     */
    lateinit var gimbalState: GimbalState
    lateinit var firstAlertPanel: ConstraintLayout
    lateinit var joystickPanel: ConstraintLayout
    lateinit var timelapseView: TimelapseTemplateView
    lateinit var timelapseKpButton: ImageView
    lateinit var modeButton: ImageView
    lateinit var openCameraButton: ImageView
    lateinit var goToCenterButton: ImageView
    lateinit var switchLensButton: ImageView
    lateinit var connectionIcon: ImageView
    lateinit var batteryIcon: ImageView
    lateinit var joystickView: JoystickView
    lateinit var avatarView: ImageView
    lateinit var pitchingText: AppCompatTextView
    lateinit var rollText: AppCompatTextView
    lateinit var directionText: AppCompatTextView
    lateinit var settingButton: ImageView
    lateinit var alertText: TextView
    lateinit var pitchSeekBar: SeekBar
    lateinit var circleView: ImageView

    /**
     * onCreate overwrites this default with the CURRENT_ACTIVITY extra, which is null when the
     * extra is absent; only the value CAMERA is ever compared.
     */
    var currentActivityName: String? = "OTHERS"
    /**
     * showSelectControlType makes the open-camera button visible only while this is true.
     */
    var showOpenCamera = true
    /**
     * Set by onGetMessage(BleConnectStatus) before it redraws; while true, showBatteryIcon leaves
     * the gimbal power icon's visibility unchanged.
     */
    var bleDisconnected = false
    /**
     * onTimerTick sends the -124 header command only while this is true.
     */
    var trackEnabled = true
    /**
     * Counts onTimerTick calls; the init-command message is posted again only while the count is
     * below 2.
     */
    var tickCount = 0
    var phoneState = PhoneState.ON
    /**
     * Last battery value passed to applyBatteryLevel. onReceiveBleData compares the gimbal's
     * reading against it so the icon is redrawn only when the value or the AI flag changes.
     */
    var batteryLevel = 8.0f
    /**
     * While true, each branch of applyBatteryLevel shows ic_battery_m5_0, whatever the level.
     */
    var aiTracking = false
    /**
     * Lets scheduleBatteryRefresh swap a zero reading for 8.8 exactly once.
     */
    var firstRun = true
    /**
     * updateStatus reads these three values. It zeroes one speed axis according to tilt, and the
     * zeroed value stays in the field after the call.
     */
    var speedX = 0.0f
    var speedY = 0.0f
    var tilt = 0.0f
    /**
     * Resource id last drawn by showBatteryIcon. It starts at 0, which is never a valid resource
     * id, so the first call always draws.
     */
    var lastBatteryIcon = 0

    lateinit var remoteViewModel: RemoteStatusViewModel
    lateinit var stateViewModel: RemoteViewModel
    lateinit var audioManager: AudioManager
    /**
     * Music-stream volume read once in onCreate. onKeyDown steps this copy within 0..maxVolume and
     * writes it back, so volume changes made elsewhere after onCreate are overwritten on the next
     * key press.
     */
    var savedVolume = 0
    var maxVolume = 0
    /**
     * Set by onReceiveBleData and cleared by the next volume key press. That press writes
     * savedVolume back unchanged instead of stepping it.
     */
    var skipVolumeStep = false

    /**
     * Queue for the EVENT_BATTERY_REFRESH and EVENT_INIT_COMMAND messages posted by the companion
     * functions. Clearing it in onPause or onDestroy drops any pending message from both loops.
     */
    val handler = DispatchHandler(this, 0x12)
    /**
     * Registered on viewPager in onCreate and unregistered in onDestroy.
     */
    val pageCallback = PagerPageChangeCallback(this)
    /**
     * Used as message codes on handler. removeMessages with one code leaves the other loop's
     * pending message in place.
     */
    private val EVENT_BATTERY_REFRESH = 0
    private val EVENT_INIT_COMMAND = 1

    /**
     * Latest discovered device list; it is also pushed to listDialog when one is set.
     */
    var bleDevices: List<BleBaseDevice> = ArrayList()
    @JvmField
    var listDialog: ListScreen? = null
    @JvmField
    var refreshTimer: Timer? = null
    @JvmField
    var refreshTask: RemoteRefreshTask? = null
    @JvmField
    var pollTimer: Timer? = null
    @JvmField
    var pollTask: RemoteRefreshTask? = null
    @JvmField
    var joystickActive = false
    /** Set once the sensor page has stopped its motion controller. */
    @JvmField
    var pendingFlag = false
    @JvmField
    var motionParams: EventGetMotionParams? = null

    /**
     * Binds views, wires listeners, draws the connection look from gimbalState, opens on the
     * selection panel and captures the music volume. The view models must exist before
     * onBluetoothConnected or onBluetoothDisconnected runs, because both post to remoteViewModel.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        MediaFileUtils.logDebug("GoproRemoteActivity", "onCreate: E")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_gopro)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        stateViewModel = ViewModelCreator(this).get(RemoteViewModel::class.java)
        remoteViewModel = ViewModelCreator(this).get(RemoteStatusViewModel::class.java)

        titleText = findViewById(R.id.ar_tv_actionbar_tv_title)
        hintText = findViewById(R.id.remote_hint)
        val fragmentContainer = findViewById<FrameLayout>(R.id.ar_fl_container)
        firstAlertPanel = findViewById(R.id.ar_panel_first_alert)
        deviceInfoView = findViewById(R.id.ar_panel_device_info)
        selectModePanel = findViewById(R.id.ar_panel_select_mode)
        joystickPanel = findViewById(R.id.ar_panel_joystick)
        menuPanel = findViewById(R.id.ar_panel_menu)
        bottomPanel = findViewById(R.id.ar_panel_bottom)
        motionPanel = findViewById(R.id.ar_panel_motion)
        viewPager = findViewById(R.id.ar_vp_viewpager)
        speedStartText = findViewById(R.id.fragment_speed_start)
        speedStopText = findViewById(R.id.fragment_speed_stop)

        // Start begins selected and enabled and stop disabled, so only start can be pressed at
        // first.
        speedStartText.isSelected = true
        speedStartText.isEnabled = true
        speedStopText.isSelected = false
        speedStopText.isEnabled = false

        viewPager.adapter = RemotePagerAdapter(this)
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Swiping is turned off, so pages change only through code.
        viewPager.isUserInputEnabled = false

        // Each GoproClickListener receives the activity and a code. Views that share one instance,
        // such as the eight buttons given code 3 below, share that code.
        findViewById<TextView>(R.id.remote_motion_control)
            .setOnClickListener(GoproClickListener(this, 0))
        findViewById<TextView>(R.id.remote_joystick_control)
            .setOnClickListener(GoproClickListener(this, 1))
        findViewById<TextView>(R.id.remote_motion_timelapse)
            .setOnClickListener(GoproClickListener(this, 2))

        connectionIcon = findViewById(R.id.ar_iv_device_connection_tb)
        batteryIcon = findViewById(R.id.ar_iv_device_battery_tb)
        alertText = findViewById(R.id.ar_tv_alert)

        // The Bluetooth status icon and the connection icon share the listener with code 7.
        val deviceInfoListener = GoproClickListener(this, 7)
        deviceInfoView.children.getIvBleStatus().setOnClickListener(deviceInfoListener)
        deviceInfoView.children.getIvBleConnection().setOnClickListener(deviceInfoListener)

        timelapseKpButton = findViewById(R.id.ar_iv_timelapse_kp)
        anchorView = findViewById(R.id.ar_popup_window_anchor)
        openCameraButton = findViewById(R.id.ar_iv_open_camera)
        modeButton = findViewById(R.id.ar_iv_mode)
        goToCenterButton = findViewById(R.id.ar_iv_goto_center)
        switchLensButton = findViewById(R.id.ar_iv_switch_lens)
        joystickView = findViewById(R.id.ar_jv_joystick)
        pitchSeekBar = findViewById(R.id.ar_sb_pitching_control)
        circleView = findViewById(R.id.ar_iv_circle)
        settingButton = findViewById(R.id.ar_iv_setting)
        speedText = findViewById(R.id.ar_tv_speed)
        sensitiveText = findViewById(R.id.ar_tv_sensitive)
        orientationText = findViewById(R.id.ar_tv_orientation)
        directionText = findViewById(R.id.ar_tv_direction)
        pitchingText = findViewById(R.id.ar_tv_pitching)
        rollText = findViewById(R.id.ar_tv_roll)
        backButton = findViewById(R.id.ar_tv_actionbar_iv_back)
        timelapseView = findViewById(R.id.ar_motion_lapse)
        timelapseView.setActivityBridge(this)
        timelapseView.setListener(MultiCallback(this, 13))

        // Hidden and flagged off by default. In the CAMERA case the button becomes INVISIBLE,
        // which unlike GONE keeps its space in the layout.
        openCameraButton.visibility = View.GONE
        showOpenCamera = false
        openCameraButton.setOnClickListener(androidx.appcompat.app.l_2(this, 8))

        if (intent != null) {
            currentActivityName = intent.getStringExtra("CURRENT_ACTIVITY")
        }
        if (intent != null && "CAMERA" == currentActivityName) {
            openCameraButton.visibility = View.INVISIBLE
            showOpenCamera = false
        }

        val clickListener = GoproClickListener(this, 3)
        goToCenterButton.setOnClickListener(clickListener)
        switchLensButton.setOnClickListener(clickListener)
        modeButton.setOnClickListener(clickListener)
        settingButton.setOnClickListener(clickListener)
        backButton.setOnClickListener(clickListener)
        timelapseKpButton.setOnClickListener(clickListener)
        speedStartText.setOnClickListener(clickListener)
        speedStopText.setOnClickListener(clickListener)

        val gestureDetector = GestureDetector(this, TapGestureListener(0))
        circleView.setOnTouchListener(TouchListener(gestureDetector, 0))
        joystickView.setTrackEventListener(CallbackDispatcher(this, 14))
        pitchSeekBar.setOnSeekBarChangeListener(
            PlayerSeekListener(this, 1)
        )

        // An empty bluetoothName selects the unconnected look; any other name selects the
        // connected look and draws the work-mode icon.
        gimbalState = BleScannerHolder.instance.protocolState
        if (gimbalState.bluetoothName.isEmpty()) {
            onBluetoothDisconnected()
        } else {
            onBluetoothConnected()
            updateWorkModeIcon()
        }
        updateWorkModeIcon()
        // showSelectControlType replaces the device image with the product image. The isConnected
        // check below draws the device icon again, so the final picture is the device icon when
        // connected and the product image otherwise.
        showSelectControlType()
        firstAlertPanel.visibility = View.GONE
        alertText.visibility = View.GONE

        speedText.setOnClickListener(GoproClickListener(this, 4))
        sensitiveText.setOnClickListener(GoproClickListener(this, 5))
        orientationText.setOnClickListener(GoproClickListener(this, 6))
        // Position 0 highlights the speed tab, so the tab colours start in step with the first
        // page.
        highlightTab(0)
        if (BleScannerHolder.instance.isConnected()) {
            deviceInfoView.children.setDeviceImage(
                AppHelpers.getDeviceIconRes(gimbalState.bluetoothName),
            )
        }
        // The volume is read only here; from then on, onKeyDown keeps its own copy in savedVolume.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        MediaFileUtils.logDebug("GoproRemoteActivity", "onCreate: X")
    }

    /**
     * Posts runnable code 0 once and code 1 at 0, 500 and 1000 ms. These use new Handler instances
     * rather than the handler field, so onPause's removeCallbacksAndMessages does not cancel them.
     */
    final override fun onResume() {
        super.onResume()
        Handler().postDelayed(DelayedActionRunnable(this, 0), 0)
        Handler().postDelayed(DelayedActionRunnable(this, 1), 0)
        Handler().postDelayed(DelayedActionRunnable(this, 1), 500)
        Handler().postDelayed(DelayedActionRunnable(this, 1), 1000)
    }

    final override fun onPause() {
        super.onPause()
        // Stops the battery-refresh and init-command loops while paused, until something posts to
        // the handler again.
        handler.removeCallbacksAndMessages(null)
    }

    final override fun onStop() {
        super.onStop()
    }

    final override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // When the motion-lapse view is still showing at destroy time, the protocol state is told
        // to leave motion-lapse mode before the pager callback is removed.
        if (timelapseView.visibility == View.VISIBLE) {
            BleScannerHolder.instance.protocolState.postMotionLapseSetMode(false, true)
        }
        viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    /**
     * Back on a control panel returns to the selection panel instead of finishing. If a motion
     * lapse is running or previewing, a tip dialog appears first, and its listener handles the
     * answer. Back finishes the activity only from the selection panel.
     */
    final override fun onBackPressed() {
        if (selectModePanel.visibility != View.VISIBLE) {
            if (timelapseView.visibility == View.VISIBLE &&
                (timelapseView.isRunning || timelapseView.isPreviewing)) {
                val sheet = TimelapseTipDialog()
                sheet.listener = TimelapseActionTask(this, 0)
                val msg = R.string.HH_Camera_Tips_StopRecord
                sheet.messageRes = msg
                // contentText is updated through ?., so the call is skipped while it is null;
                // messageRes is set in either case.
                sheet.contentText?.setText(msg)
                sheet.show(supportFragmentManager, "MotionLapseTip")
            } else {
                showSelectControlType()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Uses postValue, so observers of modeData see true on a later main-thread pass, after this
     * method has returned.
     */
    final override fun onBluetoothConnected() {
        MediaFileUtils.logDebug("GoproRemoteActivity", "handleBleConnect: E "+gimbalState.bluetoothName)
        remoteViewModel.modeData.postValue(true)
        deviceInfoView.children.setDeviceImage(
            AppHelpers.getDeviceIconRes(gimbalState.bluetoothName),
        )
        deviceInfoView.children.getTvDeviceName()
            .setText(getString(R.string.HH_GoPro_Device_Name))
        deviceInfoView.children.getIvGimbalPower().visibility = View.VISIBLE
        deviceInfoView.children.getIvBleStatus()
            .setImageResource(R.mipmap.ic_ble_status_connected)
        // Hides the reconnect control while connected; onBluetoothDisconnected shows it again.
        deviceInfoView.children.setBleConnectionVisible(false)
        connectionIcon.setImageResource(R.drawable.ic_bluetooth_connected)
        MediaFileUtils.logDebug("GoproRemoteActivity", "handleBleConnect: X")
    }

    final override fun onBluetoothDisconnected() {
        MediaFileUtils.logDebug("GoproRemoteActivity", "handleBleDisconnect: E")
        remoteViewModel.modeData.postValue(false)
        deviceInfoView.children.setDeviceImage(R.drawable.ic_device_not_connect)
        deviceInfoView.children.getTvDeviceName()
            .setText(getString(R.string.HH_RemoteControl_DeviceUnconnected))
        deviceInfoView.children.getIvGimbalPower().visibility = View.GONE
        deviceInfoView.children.getIvBleStatus()
            .setImageResource(R.mipmap.ic_ble_status_unconnect)
        deviceInfoView.children.setBleConnectionVisible(true)
        connectionIcon.setImageResource(R.drawable.ic_bluetooth_not_connected)
        // Unlike the connect path, disconnecting also emits ConnectingRemoteState to the state
        // view model.
        stateViewModel.emitEvent(ConnectingRemoteState.INSTANCE)
        MediaFileUtils.logDebug("GoproRemoteActivity", "handleBleDisconnect: X")
    }

    /**
     * Picks the phone battery icon from a 0..100 level, e.g. 45 falls in (30, 50] and shows
     * battery_40. Negative, NaN or above-100 values match no branch and leave the icon as it was.
     */
    final override fun onBatteryLevelChanged(level: Float) {
        when {
            level >= 0f && level <= 10f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_0)
            level > 10f && level <= 30f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_20)
            level > 30f && level <= 50f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_40)
            level > 50f && level <= 70f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_60)
            level > 70f && level <= 90f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_80)
            level > 90f && level <= 100f -> setDeviceBatteryIcon(R.mipmap.ic_camera_phone_battery_100)
        }
    }

    /**
     * The device argument is only logged. The method takes gimbalState from the scanner holder
     * again and redraws the connected name, images and mode icon.
     */
    final override fun onGetMessage(device: DeviceInfo) {
        super.onGetMessage(device)
        MediaFileUtils.logDebug("GoproRemoteActivity", "onGetMessage: E deviceInfo = $device")
        gimbalState = BleScannerHolder.instance.protocolState
        deviceInfoView.children.getTvDeviceName()
            .setText(getString(R.string.HH_GoPro_Device_Name))
        deviceInfoView.children.setDeviceImage(
            AppHelpers.getDeviceIconRes(gimbalState.bluetoothName),
        )
        deviceInfoView.children.getIvBleStatus()
            .setImageResource(R.mipmap.ic_ble_status_connected)
        connectionIcon.setImageResource(R.drawable.ic_bluetooth_connected)
        updateWorkModeIcon()
        MediaFileUtils.logDebug("GoproRemoteActivity", "onGetMessage: X")
    }

    /**
     * Works through the frame in a fixed order: volume-key checks that can return early, battery
     * and status refresh, decoding by the type byte at index 5, and then the timelapse view. A
     * frame consumed by an early return never reaches the timelapse view.
     */
    final override fun onReceiveBleData(bytes: ByteArray) {
        super.onReceiveBleData(bytes)
        val gimbal = BleScannerHolder.instance
        // A volume key reported by the gimbal makes the next key press skip its volume step.
        if (gimbal.protocolState.isLockMode()) {
            // decodeStatus returns Int.MIN_VALUE for a frame that is not a status report. Any
            // other value ends handling, and only 33 also sets the skip flag.
            val volumeKey = BleCommandCodec.decodeStatus(bytes)
            if (volumeKey != Int.MIN_VALUE) {
                if (volumeKey == 33) {
                    skipVolumeStep = true
                }
                return
            }
        } else if (
            BleCommandCodec.isValidFrame(bytes) &&
            bytes[5] == (-91).toByte() &&
            bytes[6] == 1.toByte()
        ) {
            skipVolumeStep = true
            return
        }
        // A reading of zero or below skips both the icon redraw and the status LiveData update.
        val battery = gimbal.protocolState.battery
        if (battery > 0) {
            val ai = gimbal.protocolState.isAiTracking
            // Redraws only on a change, e.g. a reading of 7.4 with an unchanged AI flag after a
            // previous 7.4 does nothing here.
            if (battery != batteryLevel || ai != aiTracking) {
                aiTracking = ai
                applyBatteryLevel(battery)
            }
            val power = gimbal.protocolState.getBatteryLevel()
            val dataLiveData = remoteViewModel.statusData
            val current = dataLiveData.value
            // Uses setValue, which LiveData allows only on the main thread, so this path expects
            // frames delivered there.
            if (current == null || current != power) {
                dataLiveData.value = power
            }
        }
        // Frames too short for a branch skip it. The -61 branch reads up to index 13 and the
        // -124 branch reads index 22.
        val msgType = bytes.getOrNull(5)
        if (msgType == (-61).toByte() && bytes.size > 13) {
            // Bytes 7 and 10..12 each carry two settings, one per nibble.
            val sensorPitching = bytes[7].toInt() and 0xf
            val orientation = (bytes[7].toInt() shr 4) and 0xf
            // These three are whole signed bytes, so toInt below yields -128..127, unlike the
            // 0..15 nibble fields.
            val sensorRoll = bytes[8]
            val sensorDirection = bytes[9]
            val openPitching = bytes[10].toInt() and 0xf
            val speedPitching = (bytes[10].toInt() shr 4) and 0xf
            val openRoll = bytes[11].toInt() and 0xf
            val speedRoll = (bytes[11].toInt() shr 4) and 0xf
            val openDirection = bytes[12].toInt() and 0xf
            val speedDirection = (bytes[12].toInt() shr 4) and 0xf
            val tiltReversion = bytes[13]

            motionParams = EventGetMotionParams().apply {
                this.sensorPitching = sensorPitching
                this.orientation = orientation
                this.sensorRoll = sensorRoll.toInt()
                this.sensorDirection = sensorDirection.toInt()
                this.openPitching = openPitching
                this.speedPitching = speedPitching
                this.openRoll = openRoll
                this.speedRoll = speedRoll
                this.openDirection = openDirection
                this.speedDirection = speedDirection
                this.tiltReversion = tiltReversion.toInt()
            }
            // Runs in the view model's scope, so it is cancelled if that view model is cleared
            // before it completes.
            stateViewModel.viewModelScope.launch {
                stateViewModel.emitReversion(tiltReversion.toInt())
            }
            EventBus.getDefault().post(motionParams)
        } else if (msgType == (-124).toByte() && bytes.size > 22) {
            // This branch redraws the icon from gimbalState.workMode through updateWorkModeIcon.
            val workModeByte = bytes[22]
            updateWorkModeIcon()
        }
        // Each frame that passes the early returns reaches the timelapse view, whatever its type.
        timelapseView.onReceiveBleCommand(bytes)
    }

    /**
     * Only disconnect and connect are acted on. The flag is set before the redraw so that
     * showBatteryIcon sees the new state.
     */
    final override fun onGetMessage(state: BleConnectStatus) {
        super.onGetMessage(state)
        when (state) {
            BleConnectStatus.BLE_DISCONNECT -> {
                bleDisconnected = true
                onBluetoothDisconnected()
            }
            BleConnectStatus.BLE_CONNECTED -> {
                bleDisconnected = false
                onBluetoothConnected()
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread, so listDialog is updated from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(discovered: List<BleBaseDevice>) {
        bleDevices = discovered
        listDialog?.setDevices(discovered)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(state: PhoneState) {
        phoneState = state
    }

    /**
     * Consumes both volume keys by returning true, so the system does not change the volume
     * itself. At savedVolume 15 with a maximum of 15, Up keeps 15 and still writes it. After a
     * gimbal-reported key, the press clears the flag and writes the current value unchanged.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (skipVolumeStep) {
                skipVolumeStep = false
            } else {
                if (savedVolume < maxVolume) {
                    savedVolume += 1
                }
            }
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE,
            )
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (skipVolumeStep) {
                skipVolumeStep = false
            } else {
                if (savedVolume > 0) {
                    savedVolume -= 1
                }
            }
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                savedVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE,
            )
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun getActivity(): Activity {
        return this
    }

    /**
     * Tilt bands pick an axis to zero: above 170 or below -170 and -10..10 zero speedY, 80..100
     * and -100..-80 zero speedX, and e.g. 45 zeroes nothing. Speeds scale by 500, are clamped to
     * ±500 and truncated: 0.3 gives 150, 1.5 gives 500.
     */
    fun updateStatus() {
        val t = tilt
        when {
            t > 170f || t < -170f -> speedY = 0.0f
            t > 80f && t < 100f -> speedX = 0.0f
            t > -10f && t < 10f -> speedY = 0.0f
            t > -100f && t < -80f -> speedX = 0.0f
        }
        val x = MathUtils.clamp(speedX * 500f, -500f, 500f).toInt()
        val y = MathUtils.clamp(speedY * 500f, -500f, 500f).toInt()
        GimbalCommands.sendJoystickFrame(FrameBuilder.buildFrameCode103(x, y))
    }

    /**
     * The seek bar centre means no motion and sends nothing. With max 100 (half 50), progress 25
     * sends 150 and progress 75 sends -150, so the left side is positive. half uses integer
     * division, so with max 101 progress 101 gives -306, which is clamped to -300.
     */
    fun updatePitchControl() {
        val max = pitchSeekBar.max
        val progress = pitchSeekBar.progress
        val half = max / 2
        var speed = 0.0f
        when {
            progress == half -> return
            progress < half -> {
                speed = 300.0f
                var s = (half - progress).toFloat() * 1.0f / half * 300.0f
                if (s > 300.0f) s = 300.0f
                if (s < 0.0f) s *= -1.0f
                speed = s
            }
            progress > half -> {
                speed = -300.0f
                var s = (progress - half).toFloat() * 1.0f / half * -300.0f
                if (s < -300.0f) s = -300.0f
                if (s > 0.0f) s *= -1.0f
                speed = s
            }
        }
        GimbalCommands.sendPitchSpeed(speed.toInt().toShort())
    }

    /**
     * True when height over width, with the notch counted, lies within 0.2 of 16:9, i.e. between
     * about 1.578 and 1.978. For example, 1920 by 1080 gives 1.778 and is true, while 2400 by 1080
     * gives 2.22 and is false.
     */
    fun isWideScreen(): Boolean {
        val ratio = UiAudioHelper.getScreenHeight(currentActivity) * 1.0f /
            UiAudioHelper.getScreenWidthWithNotch(currentActivity)
        return abs(1.7777778f - ratio) < 0.2
    }

    /**
     * applyMode runs for every mode value. Modes 0 and 1 show the same two icons in opposite order
     * depending on isFollowMode. Values outside 0..3 leave the icon unchanged.
     */
    fun updateWorkModeIcon() {
        if (!this::gimbalState.isInitialized) return
        val state = gimbalState
        val mode = state.workMode
        remoteViewModel.applyMode(mode.toInt())
        when (mode.toInt()) {
            0 -> {
                if (state.isFollowMode()) {
                    modeButton.setImageResource(R.drawable.ic_work_mode_pf)
                } else {
                    modeButton.setImageResource(R.drawable.ic_work_mode_ptf)
                }
            }
            1 -> {
                if (state.isFollowMode()) {
                    modeButton.setImageResource(R.drawable.ic_work_mode_ptf)
                } else {
                    modeButton.setImageResource(R.drawable.ic_work_mode_pf)
                }
            }
            2 -> modeButton.setImageResource(R.drawable.ic_work_mode_l)
            3 -> modeButton.setImageResource(R.drawable.ic_remote_gb_mode_pov_44)
        }
    }

    /**
     * Chooses one of three scales in priority order: the confirm-key scale, then the lock-mode
     * scale, then the low-range scale. For 6.5, the first scale shows m5_1 and the lock-mode scale
     * shows battery_0. A level of 3.5 on the last scale shows battery_l.
     */
    fun applyBatteryLevel(level: Float) {
        batteryLevel = level
        if (UiAudioHelper.isConfirmKeyPressed()) {
            if (aiTracking) {
                showBatteryIcon(R.mipmap.ic_battery_m5_0)
            } else if (level < 6.0f) {
                showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0)
            } else if (level >= 6.0f && level <= 7.2f) {
                showBatteryIcon(R.mipmap.ic_battery_m5_1)
            } else if (level > 7.2f && level <= 7.6f) {
                showBatteryIcon(R.mipmap.ic_battery_m5_2)
            } else if (level > 7.6f && level <= 8.0f) {
                showBatteryIcon(R.mipmap.ic_battery_m5_3)
            } else if (level > 8.0f) {
                showBatteryIcon(R.mipmap.ic_battery_m5_4)
            }
            return
        }
        if (BleScannerHolder.instance.protocolState.isLockMode()) {
            if (aiTracking) {
                showBatteryIcon(R.mipmap.ic_battery_m5_0)
            } else {
                // Equal to the parameter, because batteryLevel was set from it on entry. The
                // Double literals compare against the promoted Float.
                val level = batteryLevel
                if (level < 6.685) {
                    showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0)
                } else if (level >= 6.685 && level < 7.1) {
                    showBatteryIcon(R.mipmap.ic_battery_m5_1)
                } else if (level >= 7.1 && level < 7.6) {
                    showBatteryIcon(R.mipmap.ic_battery_m5_2)
                } else if (level >= 7.6 && level < 8.0) {
                    showBatteryIcon(R.mipmap.ic_battery_m5_3)
                } else if (level >= 8.0) {
                    showBatteryIcon(R.mipmap.ic_battery_m5_4)
                }
            }
            return
        }
        if (aiTracking) {
            showBatteryIcon(R.mipmap.ic_battery_m5_0)
        } else if (level >= 0f && level < 3.4f) {
            showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_0)
        } else if (level >= 3.4f && level <= 3.65f) {
            showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_l)
        } else if (level > 3.65f && level <= 3.9f) {
            showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_m)
        } else if (level > 3.9f) {
            showBatteryIcon(R.mipmap.ic_camera_gimbal_battery_h)
        }
    }

    /**
     * Only ever makes the gimbal power icon visible, and only while connected with a known name;
     * it never hides it. Both icons are redrawn only when the id differs from the last one drawn.
     */
    fun showBatteryIcon(resId: Int) {
        if (
            this::gimbalState.isInitialized &&
            !bleDisconnected &&
            gimbalState.bluetoothName.isNotEmpty()
        ) {
            deviceInfoView.children.getIvGimbalPower().visibility = View.VISIBLE
        }
        if (resId != lastBatteryIcon) {
            deviceInfoView.children.getIvGimbalPower().setImageResource(resId)
            batteryIcon.setImageResource(resId)
            lastBatteryIcon = resId
        }
    }

    /**
     * Any position other than 0 or 1 highlights the orientation tab.
     */
    fun highlightTab(position: Int) {
        when (position) {
            0 -> {
                speedText.setTextColor(getColor(R.color.color_settings_menu_highlight))
                sensitiveText.setTextColor(getColor(R.color.white))
                orientationText.setTextColor(getColor(R.color.white))
            }
            1 -> {
                speedText.setTextColor(getColor(R.color.white))
                sensitiveText.setTextColor(getColor(R.color.color_settings_menu_highlight))
                orientationText.setTextColor(getColor(R.color.white))
            }
            else -> {
                speedText.setTextColor(getColor(R.color.white))
                sensitiveText.setTextColor(getColor(R.color.white))
                orientationText.setTextColor(getColor(R.color.color_settings_menu_highlight))
            }
        }
    }

    /**
     * Sets the phone battery icon inside the device info view, separate from the gimbal icons
     * drawn by showBatteryIcon.
     */
    fun setDeviceBatteryIcon(resId: Int) {
        deviceInfoView.children.getIvPhonePower().setImageResource(resId)
    }

    /**
     * Disabled controls are dimmed to half opacity. setTimelapseVisible(false) re-enables all six.
     */
    fun setControlsEnabled(enabled: Boolean) {
        modeButton.isEnabled = enabled
        settingButton.isEnabled = enabled
        goToCenterButton.isEnabled = enabled
        switchLensButton.isEnabled = enabled
        pitchSeekBar.isEnabled = enabled
        joystickView.isEnabled = enabled
        if (enabled) {
            modeButton.alpha = 1.0f
            settingButton.alpha = 1.0f
            goToCenterButton.alpha = 1.0f
            switchLensButton.alpha = 1.0f
            pitchSeekBar.alpha = 1.0f
            joystickView.alpha = 1.0f
        } else {
            modeButton.alpha = 0.5f
            settingButton.alpha = 0.5f
            goToCenterButton.alpha = 0.5f
            switchLensButton.alpha = 0.5f
            pitchSeekBar.alpha = 0.5f
            joystickView.alpha = 0.5f
        }
    }

    /**
     * Hiding uses INVISIBLE and re-enables the controls; showing changes only visibility and
     * leaves the controls' state as it was.
     */
    fun setTimelapseVisible(visible: Boolean) {
        if (visible) {
            timelapseView.visibility = View.VISIBLE
        } else {
            timelapseView.visibility = View.INVISIBLE
            setControlsEnabled(true)
        }
    }

    /** The user confirmed stopping the running motion lapse: back to the select panel. */
    fun onTimelapseConfirm() {
        showSelectControlType()
    }

    /**
     * Resets the screen to the selection panel. The device info view is stacked vertically, with a
     * top margin of 20 dp on near-16:9 screens and 102 dp otherwise. The control panels and
     * toolbar icons are hidden and the motion lapse is reset. A SelectControlTypeEvent is then
     * posted for EventBus subscribers.
     */
    fun showSelectControlType() {
        MediaFileUtils.logDebug("GoproRemoteActivity", "showSelectControlTypeLayout: ")
        deviceInfoView.applyVertical()

        val topMargin = if (isWideScreen()) 20 else 102
        val params = deviceInfoView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = UiAudioHelper.dpToPx(this, topMargin)
        deviceInfoView.layoutParams = params
        deviceInfoView.children.setDeviceImage(R.mipmap.img_single_product_gopro)

        titleText.setText(R.string.HH_RemoteControl_RemoteControl)
        hintText.setText(R.string.HH_RemoteControl_Tips_RemoteControl)
        hintText.visibility = View.VISIBLE
        deviceInfoView.visibility = View.VISIBLE
        selectModePanel.visibility = View.VISIBLE
        joystickPanel.visibility = View.INVISIBLE
        motionPanel.visibility = View.INVISIBLE
        bottomPanel.visibility = View.INVISIBLE
        setTimelapseVisible(false)
        connectionIcon.visibility = View.GONE
        batteryIcon.visibility = View.GONE
        timelapseView.resetMotionLapse()

        if (showOpenCamera) {
            openCameraButton.visibility = View.VISIBLE
        }
        modeButton.isEnabled = true
        modeButton.alpha = 1.0f
        switchLensButton.isEnabled = true
        switchLensButton.alpha = 1.0f

        EventBus.getDefault().post(SelectControlTypeEvent())
    }

    companion object {
        val ROUTE_ZERO = 0

        /**
         * Reads the battery and AI flag when gimbalState is set, applies the icon and schedules
         * the next EVENT_BATTERY_REFRESH after 100 ms when immediate, or else after 5000 ms.
         * removeMessages first keeps at most one refresh pending.
         */
        @JvmStatic
        fun scheduleBatteryRefresh(activity: GoproRemoteActivity, immediate: Boolean) {
            if (activity::gimbalState.isInitialized) {
                activity.batteryLevel = activity.gimbalState.battery
                activity.aiTracking = activity.gimbalState.isAiTracking
            }
            // The first zero reading becomes 8.8. Outside lock mode and the confirm-key scale this
            // shows battery_h, and in lock mode m5_4. Later zero readings pass through unchanged.
            if (activity.batteryLevel == 0.0f && activity.firstRun) {
                activity.firstRun = false
                activity.batteryLevel = 8.8f
            }
            activity.applyBatteryLevel(activity.batteryLevel)
            activity.handler.removeMessages(activity.EVENT_BATTERY_REFRESH)
            if (immediate) {
                activity.handler.sendEmptyMessageDelayed(activity.EVENT_BATTERY_REFRESH, 100L)
            } else {
                activity.handler.sendEmptyMessageDelayed(activity.EVENT_BATTERY_REFRESH, 5000L)
            }
        }

        /**
         * Each tick sends the tracking query and the init command. On the first call tickCount
         * becomes 1, so another tick is posted 1 s later. On the second call it reaches 2 and no
         * further tick is posted by this method.
         */
        @JvmStatic
        fun onTimerTick(activity: GoproRemoteActivity) {
            activity.tickCount++
            if (activity.trackEnabled) {
                // The query uses -124, the same type byte that onReceiveBleData matches for its
                // work-mode branch.
                val cmd = AppHelper.buildHeaderCommand(
                    AppHelper.getCommandKey(),
                    (-124).toByte(),
                )
                BleScannerHolder.instance.sendBleMessage(cmd, BleMessage.Type.TRACK, null)
            }
            activity.gimbalState.postInitCommand()
            activity.handler.removeMessages(activity.EVENT_INIT_COMMAND)
            if (activity.tickCount < 2) {
                activity.handler.sendEmptyMessageDelayed(activity.EVENT_INIT_COMMAND, 1000L)
            }
        }
    }
}
