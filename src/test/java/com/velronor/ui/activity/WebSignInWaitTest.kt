package com.velronor.ui.activity

import android.os.Looper
import android.webkit.WebView
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.google.gson.Gson
import com.velronor.sign.bean.UserProfileBean
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web page that asks to sign in and waits (sync 1) gets the sign-in result once the sign screen closes. */
@RunWith(RobolectricTestRunner::class)
class WebSignInWaitTest {

    @Test
    fun theWaitingPageGetsTheTokenWhenTheSignScreenCloses() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        val bridge = shadowOf(web).getJavascriptInterface("Android") as JsBridge
        val answers = LinkedBlockingQueue<String>()
        Thread { answers += bridge.jsCallAppLoginMethod("""{"sync":"1"}""").orEmpty() }.apply { isDaemon = true }.start()

        var signIntent: android.content.Intent? = null
        for (i in 0 until 100) {
            signIntent = shadowOf(home).nextStartedActivity
            if (signIntent?.component?.className == SignActivity::class.java.name) break
            Thread.sleep(20)
        }
        assertEquals(SignActivity::class.java.name, signIntent!!.component!!.className)
        Thread.sleep(100)
        assertEquals(0, answers.size)

        home.userSession.userProfile = Gson().fromJson("""{"id":"u1","token":"t-9"}""", UserProfileBean::class.java)
        val sign = Robolectric.buildActivity(SignActivity::class.java, signIntent).setup()
        sign.get().finish()
        sign.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("""{"result":"1","token":"t-9"}""", answers.poll(5, TimeUnit.SECONDS))
    }
}
