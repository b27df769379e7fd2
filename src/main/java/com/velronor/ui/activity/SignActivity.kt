package com.velronor.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import app.media4.AppManager
import app.ui.theme.ThemeColors
import com.velronor.ui.binddevice.BindDeviceContent
import events.NotifyWebViewLoginEvent
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the sign-in and sign-up screens. The page to open first comes in the "WebViewPage" extra
 * ("SignPage" where it is missing, as from the bind prompt); the screens themselves navigate between each other.
 */
class SignActivity : Hilt_SignActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // On the app's activity stack, so a web page asking again while it is open does not start a second one.
        AppManager.pushActivity(this)
        val startPage: String = intent.getStringExtra(EXTRA_PAGE) ?: "SignPage"
        setContent {
            ThemeColors.ThemeContent(darkTheme = false, animate = false) {
                // Any case index above 3 draws the sign navigation for startPage with this activity's
                // actions.
                val content = remember(startPage) { BindDeviceContent(4, startPage, this) }
                content.invoke(currentComposer, 0)
            }
        }
    }

    /** Releases a web page waiting on the sign-in (JsBridge.jsCallAppLoginMethod with sync 1), signed in or not. */
    override fun onDestroy() {
        super.onDestroy()
        AppManager.popActivity(this)
        if (isFinishing) EventBus.getDefault().post(NotifyWebViewLoginEvent())
    }

    companion object {
        const val EXTRA_PAGE = "WebViewPage"

        /** Kind of sign flow the screens were opened for; read while composing the sign pages. */
        @JvmStatic
        var signType: Int = 0
    }
}
