/*
 * Runs the launch screen. It resets several launch flags in preferences, sizes the status-bar
 * placeholder and notch area, and then branches on whether the protocol was agreed. If it was, it
 * shows either the stored ad image or the plain background and starts a token refresh whose state
 * is observed through LifecycleBootObserver. If not, it posts BleDeviceRefreshTask at once. The
 * isGoMainActivity and isFirstRun guards make goMainActivity's routing act only once. That routing
 * shows the privacy dialog, opens HomeActivity directly, or starts a one-second Timer countdown.
 * The Timer, its task and the handler's queue are torn down in onDestroy.
 */
package com.calvetec.hohempro.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.g_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import appcore.MultiTypeListener
import app.bridge.DelegatingAdapter
import app.callbacks.DispatchHandler
import com.jalsanor.gopro.R
import com.bumptech.glide.Glide
import com.google.common.reflect.b_2
import com.velronor.camera.view.beauty.ClickDispatcher
import com.calvetec.hohempro.activity.vm.UserProfileViewModel
import com.calvetec.hohempro.activity.vm.refreshToken
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import managers.ActivityComponentManager
import androidx.lifecycle.viewmodel.MutableCreationExtras
import factories.BindDeviceLayout
import holder.ComponentHolder
import java.util.Timer
import kotlinx.coroutines.launch
import logging.PreferencesUtils
import app.media4.AppManager
import app.click.TimerActionTask
import app.ui.Logger2
import kotlinx.coroutines.Dispatchers

/**
 * 闪屏页
 */
class SplashActivity : BaseLibActivity(), ComponentHolder {

    /**
     * Both startTimerView and activity are assigned in onCreate, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startTimerView: TextView
    lateinit var viewModel: UserProfileViewModel
    lateinit var activity: SplashActivity

    //判断是否需要跳转主页
    @JvmField
    var isGoMainActivity = true

    //延迟时间（10毫秒）
    val delayMillis : Long = 10

    //计时器
    var timer : Timer? = null;
    //计时任务
    var timerTask : TimerActionTask? = null;

    /**
     * Second one-shot guard, cleared on the first goMainActivity call, so the routing below runs
     * at most once per instance.
     */
    var isFirstRun = true
    override fun onCreate(bundle: Bundle?) {
        // This must come first because it calls super.onCreate, and ViewModelProvider below relies
        // on the saved-state extras it sets up.
        initCreateState(bundle)
        viewModel =
            ViewModelProvider(this).get(UserProfileViewModel::class.java)
        AppManager.pushActivity(this)
        setContentView(R.layout.activity_splash)
        activity = this
        // These flags are written on every launch, so values left over from a previous session
        // never carry into this one.
        PreferencesUtils.putBooleanPref(this, "GET_NEW_TOKEN", false)
        //设置为 未进入 激活引导页
        PreferencesUtils.putBooleanPref(
            activity,
            "IS_GO_ACTIVITON_PAGE",
            false
        )

        //首页开机引导图标显示标志
        PreferencesUtils.putBooleanPref(
            activity, "HOME_GUIDE_ICON_FLAG", true
        )

        PreferencesUtils.putBooleanPref(
            activity, "IS_BOOT_VIDEO", true
        )

        //背景
        val backgroundLogic = findViewById<ConstraintLayout>(R.id.splash_cl_background)
        //倒计时文本
        startTimerView = findViewById(R.id.tv_start_timer)
        //广告容器
        val maskView = findViewById<ConstraintLayout>(R.id.splash_ads_rl_parent)
        //关闭按钮
        val closeButtonImageView = findViewById<ImageView>(R.id.splash_ads_iv_close)
        //广告图片
        val adsImageView = findViewById<ImageView>(R.id.splash_ads_iv_img)
        val maskViewHead = findViewById<View>(R.id.splash_ads_v_head)

        //状态栏占位
        val positionUpperField = findViewById<View>(R.id.home_status_bar_placeholder)
        val statusBarHeightFactor = UiAudioHelper.getStatusBarHeight(this)
        // View.findViewById returns the view itself when its own id matches, so these calls all
        // act on positionUpperField.
        val parameters = positionUpperField.findViewById<View>(R.id.home_status_bar_placeholder)
            .layoutParams
        parameters.width = ViewGroup.LayoutParams.MATCH_PARENT
        parameters.height = statusBarHeightFactor
        positionUpperField.findViewById<View>(R.id.home_status_bar_placeholder).layoutParams =
            parameters
        positionUpperField.findViewById<View>(R.id.home_status_bar_placeholder).visibility =
            View.VISIBLE
        // When the returned value is positive, the close button's top margin grows by that amount;
        // a zero or negative value leaves it unchanged.
        val ImmersionBarHeightFactor: Int = b_2.B(getWindow())
        if (ImmersionBarHeightFactor > 0) {
            val closeButtonImageView_layoutParams =
                closeButtonImageView.layoutParams as ViewGroup.MarginLayoutParams?
            if (closeButtonImageView_layoutParams != null) {
                closeButtonImageView_layoutParams.topMargin += ImmersionBarHeightFactor
                closeButtonImageView.layoutParams = closeButtonImageView_layoutParams
            }
        }
        //是否同意协议
        val isAgreeProtocol =
            PreferencesUtils.getBooleanPref(activity, "ANGREEN_PROTOCOL", false)

        //是否显示刘海安全区域
        val isNotch = PreferencesUtils.getBooleanPref(this, "IS_HAS_NOTCH", false)
        if (isNotch) {
            // Only the visibility is set here; the height from preferences is written straight
            // into the existing params object.
            maskViewHead.visibility = View.VISIBLE
            val layoutParams = maskViewHead.layoutParams
            // The notch height comes from the "velronor_joy" file, not from PreferencesUtils; a
            // missing key gives 0 and collapses the head view.
            val shared =
                getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
            val height = shared.getInt("IS_HAS_NOTCH_SAFE_TOP", 0)
            layoutParams.height = height
        }

        //广告链接
        val adsLink = PreferencesUtils.getStringPref(activity, "START_IMAGE_URL_LINK", "")
        //当前设备号ID
        val deviceProductNumber =
            PreferencesUtils.getStringPref(activity, "RECORD_DEVICES_NUMBER", "")
        Log.i("changeTextLog", "get productNumber $deviceProductNumber")
        Logger2.log("SplashActivity","initView: isAgreeProtocol = $isAgreeProtocol")
        // Unagreed users never see the ad or trigger the token refresh; they go through
        // BleDeviceRefreshTask instead.
        if (isAgreeProtocol) {
            //获取广告素材地址
            val startImageLocalPath =
                PreferencesUtils.getStringPref(
                    activity,
                    "START_IMAGE_LOCAL_PATH",
                    ""
                )
            Logger2.log("SplashActivity", "initView: startImageLocalPath = $startImageLocalPath")
            if (!TextUtils.isEmpty(startImageLocalPath)) {
                Logger2.log("SplashActivity", "initView: 1")
                //隐藏背景
                backgroundLogic.visibility = View.GONE
                //广告容器显示
                maskView.visibility = View.VISIBLE
                Glide.with(adsImageView).load(startImageLocalPath).dontAnimate()
                    .into(adsImageView)
                //取消
                closeButtonImageView.setOnClickListener(com.calvetec.hohempro.activity.ClickDispatcher(this, 1))
                //跳转广告页面
                adsImageView.setOnClickListener(
                    ClickDispatcher(7, this, adsLink))
            } else {
                Logger2.log("SplashActivity", "initView: 2")

                // With no local ad image the countdown text stays hidden, since goMainActivity
                // will go straight home.
                backgroundLogic.visibility = View.VISIBLE
                startTimerView.visibility = View.GONE
                maskView.visibility = View.GONE
            }

            //判断token是否是最新
            val startTime = SystemClock.elapsedRealtime()
            viewModel.state
                .observe(this, LifecycleBootObserver(this, startTime, 0));
            // viewModelScope cancels this IO coroutine if the ViewModel is cleared; results reach
            // the screen only through the observed state on the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.refreshToken(this@SplashActivity)
            }
        } else {
            val timerActionTask = BleDeviceRefreshTask(this, 2)
            // A zero delay still queues the task, so it runs after onCreate returns rather than
            // inside it.
            handler.postDelayed(timerActionTask, 0)
        }
    }

    override fun onDestroy() {
        // releaseExtras calls super.onDestroy and clears the saved-state holder's value before the
        // timer cleanup below.
        this.releaseExtras()
        Log.i("timerTaskLog", "cancelTimerTask : ")
        if (null != timer) {
            timerTask?.cancel()
            timer?.cancel()
            timer?.purge()
            timer  = null
        }
        // A null token removes every pending callback and message, so no delayed task can fire
        // into the destroyed activity.
        handler.removeCallbacksAndMessages(null)
        AppManager.popActivity(this)
    }

    /**
     * 重新进入走的生命周期
     */
    override fun onRestart() {
        super.onRestart()
        Log.i("PermissionLog", "onRestart ")
    }

    /**
     * Synchronized together with the flag, so concurrent calls from timer, handler or observer
     * threads enter goMainActivity only once.
     */
    @Synchronized
    fun goActivity() {
        Logger2.log("SplashActivity", "goActivity: isGoMainActivity = $isGoMainActivity")
        if (isGoMainActivity) {
            isGoMainActivity = false
            goMainActivity()
        }
    }

    var displayState = 4

    /**
     * 进入首页(未同意协议时弹出协议，无广告图时直接进入首页，否则开始广告倒计时)
     */
    fun goMainActivity() {
        Logger2.log("SplashActivity", "goMainActivity: isFirstRun = $isFirstRun")
        if (isFirstRun) {
            isFirstRun = false
            //判断当前是否同意隐私协议
            val intent = Intent()
            //是否同意协议
            val isAgreeProtocol =
                PreferencesUtils.getBooleanPref(activity, "ANGREEN_PROTOCOL", false)

            //广告页面图片本地路径
            val startImageLocalPath =
                PreferencesUtils.getStringPref(
                    activity,
                    "START_IMAGE_LOCAL_PATH",
                    ""
                )

            //如果没有同意隐私协议
            if (!isAgreeProtocol) {
                //展示隐私相关文档
                UserProfileViewModel.showPrivacyDialog(activity,getSupportFragmentManager(),DelegatingAdapter(this));
            } else if (TextUtils.isEmpty(startImageLocalPath)) {
                //直接跳转到首页
                goHomeActivity()
            } else {
                //倒计时
                if (timer == null) {
                    // The Timer is reused if it already exists; only its task is replaced.
                    timer = Timer()
                }
                if(timer != null){
                    // The old task is cancelled before a new one is scheduled, so two countdowns
                    // never tick at once.
                    timerTask?.cancel()
                }
                //创建本地的timerTask
                timerTask = TimerActionTask(this, 8)
                // The first tick comes after delayMillis (10 ms), then every 1000 ms, on the
                // Timer's own background thread.
                timer!!.schedule(timerTask!!, delayMillis, 1000)
            }
        }
    }

    fun goHomeActivity() {
        PreferencesUtils.isChineseLanguage()
        val intent = Intent()
        intent.setClass(activity, HomeActivity::class.java)
        //清除首页之上的页面
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        // finish is called right after startActivity so the splash screen leaves the back stack;
        // transition failures are only logged.
        finish()
        try {
            applyTransition(13)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //发送定时任务对象
    @JvmField
    val handler =
        DispatchHandler(this, Looper.getMainLooper(), 25);

    @Volatile
    @JvmField
    var component: ActivityComponentManager? = null
    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it prevents two threads from each creating a manager.
     */
    fun getComponent(): ActivityComponentManager {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponentManager(this)
                }
            }
        }
        return component!!
    }

    override fun generatedComponent(): Any {
        return getComponent().generatedComponent()
    }

    /**
     * Initialised during construction, before any getComponent call from onCreate can use it.
     */
    val lock = Any()
    var hasRedirected = false

    @JvmField
    var delegate: MultiTypeListener? = null

    init {
        // The listener is registered in the constructor so it is in place when the context becomes
        // available, which happens before onCreate.
        addOnContextAvailableListener(g_2(this, 22))
        Intent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = BindDeviceLayout.wrapFactory(this, super.defaultViewModelProviderFactory)

    fun initCreateState(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder is filled only when the application implements ComponentHolder and the holder
        // is still empty, so an existing value is never overwritten.
        if (application is ComponentHolder) {
            delegate = getComponent().getSavedStateHolder()
            if (delegate!!.hasNoValue()) {
                delegate!!.value = defaultViewModelCreationExtras as MutableCreationExtras
            }
        }
    }

    fun releaseExtras() {
        super.onDestroy()
        // Clearing the value lets the holder drop its reference to this activity's creation
        // extras.
        delegate?.value = null;
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onResume() {
        // Portrait is forced on every API level except 26, and only when a different orientation
        // is currently requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            var state = getRequestedOrientation()
            if (state != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            );
        }
        super.onResume()
    }

}
