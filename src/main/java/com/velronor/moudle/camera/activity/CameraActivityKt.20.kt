package com.velronor.moudle.camera.activity

import android.view.View
import android.widget.RelativeLayout
import ble.BleEventListener
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleSessionState
import app.callback.CallbackDispatcher
import app.camera4.CameraConfig
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.settings.VelronorSettingsView
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.DeviceInfo
import com.calvetec.bean.PhoneState
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.bean.MicStateConnect
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.camera.control.CameraControl
import dagger.hilt.android.AndroidEntryPoint
import app.handler.Subscribe
import app.view.ViewHost
import logging.PlatformAdapter
import org.greenrobot.eventbus.ThreadMode
import resolution.ResolutionListEvent

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl,
    PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener,
    PanoramaListener, ViewStateListener, ViewHost {

    /**
     * 设置页面的view
     */
    @JvmField
    var mSettingsView: VelronorSettingsView? = null

    lateinit var mCameraPresenter: CameraPresenter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ResolutionListEvent) {
        val list = event.list
        a4_2.n("CameraActivityKt", "updateResolutionFpsView: mPatternType = $mPatternType")
        mResolutionFpsView.loadResolutionFps(list)

        val curTag = mCameraPresenter.getCurSizeTag()
        mResolutionFpsView.setCurCustomSize(curTag)
        // The speed view is filled from the same list only in TIME_WARP mode, using the current
        // size tag and the configured speed.
        if (mPatternType === PatternType.TIME_WARP) {
            mResolutionSpeedView.loadResolutionSpeed(list)
            mResolutionSpeedView.setCurrentResolutionSpeed(
                mCameraPresenter.getCurSizeTag(),
                mCameraConfig.speed
            )
        }
    }


    /**
     * 接收麦克风蓝牙连接状态
     *
     * @param micStateConnect MicStateConnect
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(micStateConnect: MicStateConnect) {
    }


    override fun onGetMessage(deviceInfo: DeviceInfo) {
        super.onGetMessage(deviceInfo)
        a4_2.n("CameraActivityKt", "onGetMessage: deviceInfo = $deviceInfo")

        UiAudioHelper.getInstance()
        val manager = BleScannerHolder.manager
        // These checks short-circuit, so the later device checks run only when the earlier ones
        // are false. UiAudioHelper.getInstance() is called before each one.
        if (manager.protocolState.isGimbalRocker() || run {
                UiAudioHelper.getInstance()
                manager.protocolState.isTiger110D()
            } || run {
                UiAudioHelper.getInstance()
                manager.protocolState.isTiger()
            }
        ) {
            // Reset to false first, so an exception before the second assignment leaves the device
            // flagged false, not holding a stale value.
            manager.getCurrentDevice().setLowGimbalVersion(false)
            try {
                var bool = false
                // The flag ends up true only when the dot-stripped PTZ version parses and is at
                // least 101756. Text that is not numeric or overflows Int throws, is caught, and
                // leaves it false. For example, "1.0.2" becomes 102, which stays false.
                var ptzVersion = BleSessionState.getInstance().deviceInfo.getPtzVersion()
                try {
                    // compare the PTZ firmware version with its dots removed
                    ptzVersion = ptzVersion.replace(".", "")
                    val ptzVersionInt = ptzVersion.toInt()
                    PlatformAdapter.getInstance()
                    if (ptzVersionInt >= 101756) {
                        bool = true
                    }
                } catch (e: Exception) {
                }
                BleScannerHolder.manager.getCurrentDevice().setLowGimbalVersion(bool)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            manager.getCurrentDevice().setLowGimbalVersion(false)
        }
        // Every branch above sets the flag before the menu and work mode refresh. The settings
        // view may not exist yet, so the menu refresh is skipped when it is null.
        if (mSettingsView != null) {
            mSettingsView!!.refreshMenu(true)
        }
        refreshWorkModeStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(bleBaseDeviceList: List<BleBaseDevice>) {
        // Replaces the whole list reference. It stays null until the first device list event
        // arrives.
        bleDevices = bleBaseDeviceList
    }

    /**
     * 横竖屏变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(orientationType: OrientationType) {
        mRecognitionLayout!!.visibility
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(phoneState: PhoneState) {
    }

    lateinit var mResolutionFpsView: ResolutionFpsView
    lateinit var mResolutionSpeedView: ResolutionFpsView

    // 二维码框
    @JvmField
    var mRecognitionLayout: RecognitionLayout? = null
    @JvmField
    var mPopupView: QrcodePopupView? = null
    @JvmField
    var mRootLayout: RelativeLayout? = null

    @JvmField
    val mCameraConfig: CameraConfig
    @JvmField
    val mTimerHolder: CallbackDispatcher

    @JvmField
    var bleDevices: List<BleBaseDevice>? = null

    @JvmField
    var mPatternType: PatternType? = null


    fun showExampleVideoLayout(view: View) {
    }

}
