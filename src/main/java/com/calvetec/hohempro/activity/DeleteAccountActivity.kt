/*
 * Hosts the account sign-out page in a WebView and reacts to EventBus events posted while it is
 * open. A DeleteAccountEvent wipes the velronor_joy preferences, carries a chosen set of values
 * across the wipe and then drops the local user profile. A DeleteAccountCompleteEvent sends the
 * user to HomeActivity marked as signed out, and a BackClickEvent just closes the screen. The
 * WebView is set up in onCreate, paused and resumed with the activity, has JavaScript switched off
 * while stopped, and is torn down in onDestroy.
 */
package com.calvetec.hohempro.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import api.ApiUrls
import com.jalsanor.gopro.R
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.webview.WebViewChromeClientHandler
import dagger.hilt.android.AndroidEntryPoint
import app.videolist.DeleteAccountCompleteEvent
import app.videolist.DeleteAccountEvent
import app.videolist.BackClickEvent
import javax.inject.Inject
import app.ui.Logger2
import app.media4.AppManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.PreferencesUtils
import user.profile.UserProfileUseCase
import androidx.core.view.WindowCompat
import app.web.bridge.JsBridge

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {

    private val TAG = "DeleteAccountActivity"

    @Inject
    lateinit var userProfileManager: UserSessionManager

    @Inject
    lateinit var useCase: UserProfileUseCase

    private var webView: WebView? = null

    /**
     * Built once per instance from ApiUrls.baseUrl when the activity object is created.
     */
    private val signOutUrl = "${ApiUrls.baseUrl}/my/sign-out?platform=android"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        setContentView(R.layout.activity_delete_account)
        setStatusBarColorCompat(resources.getColor(R.color.color_transparent))

        // If the layout has no view with this id, the whole setup block is skipped and the screen
        // stays blank.
        webView = findViewById(R.id.delete_account_webview)
        if (webView != null) {
            webView?.loadUrl(signOutUrl)
            // Page scripts reach the JsBridge object under the global name Android.
            webView?.addJavascriptInterface(JsBridge(), "Android")
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.apply {
                setDomStorageEnabled(true)
                setLoadWithOverviewMode(true)
                setUseWideViewPort(true)
                setSupportZoom(true)
                setSupportMultipleWindows(true) // 支持 window.open
                // A page served over HTTPS is blocked from loading any HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                cacheMode = WebSettings.LOAD_DEFAULT
                loadsImagesAutomatically = false // 优先文字
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false // 文件系统访问权限
                allowContentAccess = true // ContentProvider 访问权限

            }
            webView?.webViewClient = RenderCrashWebViewClient()
            webView?.webChromeClient = WebViewChromeClientHandler(
                webView!!,
                1
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            // 停止加载任何正在进行的 JS 和资源加载
            loadUrl("about:blank")
            // 移除所有子 View
            removeAllViews()
            // 销毁 WebView
            destroy()
        }
        // After destroy the field is cleared, so any later webView?. call does nothing instead of
        // touching a destroyed view.
        webView = null
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见时暂停 WebView
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 页面重新可见时恢复 WebView
        webView?.onResume()
    }

    /**
     * onCreate already enables JavaScript, so this matters when returning from onStop, which turns
     * it off.
     */
    override fun onStart() {
        super.onStart()
        // 仅在应用前台状态下启用 JavaScript，避免后台执行脚本占用资源
        webView?.settings?.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        // 当不可见时禁用 JavaScript，进一步降低后台资源占用
        webView?.settings?.javaScriptEnabled = false
    }

    /**
     * Runs on the main thread, queued in posting order, whenever a DeleteAccountEvent is posted to
     * this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun handleMessageEvent(event: DeleteAccountEvent) {
        Logger2.log(TAG, "handleMessageEvent: WebViewCallDeleteAccountEvent")
        // Each value that must survive is read before the clear below, so it can be written back
        // afterwards.
        val isCameraGuideIconFlag =
            PreferencesUtils.getBooleanPref(this, "CAMERA_GUIDE_ICON_FLAG", false)
        val isHasNotch = PreferencesUtils.getBooleanPref(
            this,
            "IS_HAS_NOTCH",
            false
        )
        // 读取刘海安全高度
        val prefs = getSharedPreferences("velronor_joy", MODE_PRIVATE)
        // Read straight from velronor_joy, with 0 when the key is absent.
        val hasNotchSafeTop = prefs.getInt("IS_HAS_NOTCH_SAFE_TOP", 0)
        // 读取测试环境开关
        val isEnableTestEnv =
            PreferencesUtils.getBooleanPref(this, "KEY_ENABLE_TEST_ENV", false)
        // 读取弹窗广告地址
        val popupAdsUrlAll = PreferencesUtils.getPopupAdsUrls(this)
        // 其余配置项按需求重置
        // 清空该 SP 内全部键值（后续根据 putXXX 按需写入）
        val spEditor = getSharedPreferences("velronor_joy", MODE_PRIVATE).edit()
        // Every key in "velronor_joy" is removed, including the notch safe top read above. Only the
        // keys put back below keep a value; all others fall back to their read defaults.
        spEditor.clear()
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        spEditor.apply()

        // These four flags are set to true whatever they held before the reset.
        PreferencesUtils.putBooleanPref(this, "IS_FRIST_START", true)
        PreferencesUtils.putBooleanPref(this, "ANGREEN_PROTOCOL", true)
        PreferencesUtils.putBooleanPref(this, "IS_BOOT_VIDEO", true)
        PreferencesUtils.putBooleanPref(this, "HOME_GUIDE_ICON_FLAG", true)
        // 保留测试环境开关
        PreferencesUtils.putBooleanPref(this, "KEY_ENABLE_TEST_ENV", isEnableTestEnv)
        // 保留弹窗广告地址
        PreferencesUtils.putPopupAdsUrls(this, popupAdsUrlAll)
        PreferencesUtils.putBooleanPref(this, "CAMERA_GUIDE_ICON_FLAG", isCameraGuideIconFlag)
        PreferencesUtils.putBooleanPref(this, "IS_HAS_NOTCH", isHasNotch)
        // putIntPref takes the value before the key, unlike the boolean calls above.
        PreferencesUtils.putIntPref(this, hasNotchSafeTop, "IS_HAS_NOTCH_SAFE_TOP")

        // 清空用户在本地的资料
        userProfileManager!!.userProfile = null
    }


    /**
     * Handles the end of account deletion by opening HomeActivity with isSignOut true and
     * isSwitchUserFragment false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun handleMessageEvent(event: DeleteAccountCompleteEvent) {
        Logger2.log(TAG, "handleMessageEvent: RedirectHomeActivityEvent")
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("isSwitchUserFragment", false)
        intent.putExtra("isSignOut", true)
        AppManager.getInstance().apply {
            // The assignment replaces any existing flags. If HomeActivity is already in the task,
            // CLEAR_TOP finishes every activity above it, including this one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            this@DeleteAccountActivity.startActivity(intent)
        }
        // Also finishes this screen explicitly, in case CLEAR_TOP did not remove it.
        finish()
    }



    /**
     * Closes the screen when the page signals a back action, without touching any preferences or
     * the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun handleMessageEvent(event: BackClickEvent) {
        Logger2.log(TAG, "handleMessageEvent: WebViewCallFinishActivityEvent")
        finish()
    }

}
