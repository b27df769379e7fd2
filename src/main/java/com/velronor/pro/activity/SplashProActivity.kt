/*
 * Shows a launch splash screen and then moves on to HomeProActivity. onCreate reads a cached
 * splash image path from preferences. If the image loads, it is shown with a click handler;
 * otherwise the default layout is shown. When the "ANGREEN_PROTOCOL" preference is set, the view
 * model's state is observed and a token refresh runs on the IO dispatcher; otherwise startJump is
 * posted through messageHandler. startJump either counts down over the image with a Timer or goes
 * home at once. onDestroy cancels the timer and pending handler callbacks, then removes the
 * activity from AppManager.
 */
package com.velronor.pro.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.R
import com.calvetec.hohempro.activity.LifecycleBootObserver
import com.calvetec.hohempro.activity.vm.refreshToken
import com.calvetec.hohempro.activity.vm.UserProfileViewModel
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity
import app.media4.AppManager
import androidx.lifecycle.ViewModelProvider
import managers.ActivityComponentManager
import factory.BindDeviceLayout
import app.photo.list.ClickHandler
import holder.ComponentHolder
import app.home.ActivityCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messages.MessageHandler
import logging.PreferencesUtils
import appcore.MultiTypeListener
import app.click.TimerActionTask

class SplashProActivity : BaseResetFontActivity(), ComponentHolder {
    init {
        // The listener is registered in the constructor, so it is in place before onCreate runs.
        addOnContextAvailableListener(ActivityCallback(this, 0))
    }

    val messageHandler = MessageHandler(this, Looper.getMainLooper(), 14)

    @Volatile
    private var component: ActivityComponentManager? = null
    /**
     * Guards only the creation step in getComponent.
     */
    private val splashLock = Any()
    var retryCount = 4

    lateinit var splashImageView: ImageView
    lateinit var contentLayout: RelativeLayout
    lateinit var topDecorView: ImageView
    lateinit var countdownLabel: TextView

    @JvmField
    var hasStarted = false
    /**
     * Delay in milliseconds before the first countdown tick in startJump.
     */
    val pendingJumpMs = 10L


    lateinit var viewModel: UserProfileViewModel


    var sharedFragment: MultiTypeListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var selfRef: SplashProActivity
    var timer: Timer? = null
    var countdownTask: TimerActionTask? = null
    var timerTickEnabled = true
    var countdownEnabled = true

    /**
     * Double-checked locking: the volatile field plus the lock ensure only one
     * ActivityComponentManager is ever created.
     */
    fun getComponent(): ActivityComponentManager {
        if (component == null) {
            synchronized(splashLock) {
                if (component == null) {
                    component = ActivityComponentManager(this)
                }
            }
        }
        // The field is assigned inside the block and never reset to null here, so the assertion
        // holds.
        return component!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call runs super.onCreate, so it must come before ViewModelProvider and
        // setContentView.
        initializeDefaultViewModelCreationExtras(savedInstanceState)
        // The provider uses the defaultViewModelProviderFactory override below, which
        // BindDeviceLayout wraps.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        AppManager.getInstance()
        AppManager.pushActivity(this)

        setContentView(R.layout.activity_splash_pro)


        // Must be set before the preference reads below and before showSplashAndScheduleJump or
        // goHome use it.
        selfRef = this
        // These three flags are cleared on every launch of the splash.
        PreferencesUtils.putBooleanPref(this, "GET_NEW_TOKEN", false)
        PreferencesUtils.putBooleanPref(selfRef, "IS_GO_ACTIVITON_PAGE", false)
        PreferencesUtils.putBooleanPref(selfRef, "IS_GO_SUPPORT_PAGE", false)
        countdownLabel = findViewById<TextView>(R.id.tv_start_timer)


        splashImageView = findViewById<ImageView>(R.id.iv_pro_splash)
        contentLayout = findViewById<RelativeLayout>(R.id.rl_main)
        topDecorView = findViewById<ImageView>(R.id.iv_splash_top)
        val jumpLink = PreferencesUtils.getStringPref(selfRef, "START_IMAGE_URL_LINK", "")
        val productNumber = PreferencesUtils.getStringPref(selfRef, "RECORD_DEVICES_NUMBER", "")
        Log.i("changeTextLog", "get productNumber $productNumber")
        val localImagePath = PreferencesUtils.getStringPref(selfRef, "START_IMAGE_LOCAL_PATH", "")
        Log.i("SplashProActivity", " startImageLocalPath : $localImagePath")
        var localDrawable: BitmapDrawable? = null
        // An empty path, the default, means no cached image, so localDrawable stays null.
        if (localImagePath.isNotEmpty()) {
            try {
                // The use block closes the stream once decoding finishes.
                val bitmap = FileInputStream(File(localImagePath)).use { BitmapFactory.decodeStream(it) }
                localDrawable = BitmapDrawable(resources, bitmap)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        // The visibility chosen here is what startJump later tests to decide between countdown and
        // going home.
        if (localDrawable != null) {
            splashImageView.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
            splashImageView.setImageDrawable(localDrawable)
            splashImageView.setOnClickListener(ClickHandler(2, this, jumpLink))
        } else {
            splashImageView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            // No countdown runs in this branch, so the label stays hidden.
            countdownLabel.visibility = View.GONE
        }
        topDecorView.setImageResource(R.mipmap.ic_splash_top)


        if (PreferencesUtils.getBooleanPref(selfRef, "ANGREEN_PROTOCOL", false)) {
            // A monotonic start time is handed to the observer, so wall-clock changes cannot skew
            // it.
            val sessionStartAt = SystemClock.elapsedRealtime()
            viewModel.state.observe(this, LifecycleBootObserver(this, sessionStartAt, 1))
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.refreshToken(this@SplashProActivity)
            }
        } else {
            showSplashAndScheduleJump(50L)
        }

    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = BindDeviceLayout.wrapFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Besides running super.onCreate, this seeds the saved-state holder with the default creation
     * extras, only when the application is a ComponentHolder and the holder is still empty.
     */
    fun initializeDefaultViewModelCreationExtras(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is ComponentHolder) {
            val holder = getComponent().getSavedStateHolder()
            sharedFragment = holder
            if (holder.hasNoValue()) {
                holder.value = defaultViewModelCreationExtras
            }
        }

    }

    override fun onRestart() {
        super.onRestart()
        Log.i("PermissionLog", "onRestart ")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        super.onResume()
    }


    fun showSplashAndScheduleJump(delayMs: Long) {
        val launchImgPath =
            PreferencesUtils.getStringPref(selfRef, "START_IMAGE_LOCAL_PATH", "")
        // A locally cached splash image skips the delay
        val actualDelay = if (launchImgPath.isNotEmpty()) {
            0L
        } else {
            delayMs
        }
        // Example: with no cached path and the 50 ms call from onCreate, startJump runs on the
        // main looper 50 ms later; a cached path makes it run immediately.
        messageHandler.postDelayed({ startJump() }, actualDelay)
    }

    /** Counts down over the cached splash image (TimerActionTask 19, once a second), or goes home at once without one. */
    fun startJump() {
        // A hidden image means no cached splash was loaded, so there is nothing to count down
        // over.
        if (splashImageView.visibility != View.VISIBLE) {
            goHome()
            return
        }
        if (timer == null) {
            timer = Timer()
        }
        // Cancelling the old task keeps a single task ticking if startJump runs again on the
        // reused timer.
        countdownTask?.cancel()
        countdownTask = TimerActionTask(this, 19)
        // The first tick comes after 10 ms, then one follows every 1000 ms.
        timer!!.schedule(countdownTask!!, pendingJumpMs, 1000)
    }

    /**
     * Runs super.onDestroy, then clears the holder value that
     * initializeDefaultViewModelCreationExtras may have set.
     */
    fun releaseDefaultViewModelCreationExtras() {
        super.onDestroy()

        sharedFragment?.value = null
    }


    fun goHome() {
        val intent = Intent()
        intent.setClass(selfRef, HomeProActivity::class.java)
        AppManager.getInstance()
        // With CLEAR_TOP plus finish, the splash does not remain beneath the home screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        selfRef.startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // super.onDestroy runs inside this call, before the timer cleanup.
        releaseDefaultViewModelCreationExtras()
        Log.i("timerTaskLog", "cancelTimerTask : ")
        if (timer != null) {
            // The timer and the countdownTask are only assigned together in startJump, so the task
            // exists whenever the timer does.
            countdownTask!!.cancel()
            timer?.cancel()
            timer!!.purge()
            timer = null
        }
        // A null token removes every pending callback, including a startJump not yet run.
        messageHandler.removeCallbacksAndMessages(null)
        AppManager.getInstance()
        AppManager.popActivity(this)
    }



    /**
     * Creates the component manager on first use if it does not exist yet.
     */
    override fun generatedComponent(): Any = getComponent().generatedComponent()

}
