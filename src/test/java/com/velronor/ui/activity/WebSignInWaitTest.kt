package com.velronor.ui.activity

import android.content.Intent
import android.os.ConditionVariable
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web page that asks to sign in and waits (sync 1) gets the sign-in result once the sign screen closes; one sign screen at a time. */
@RunWith(RobolectricTestRunner::class)
class WebSignInWaitTest {

    @Test
    fun theWaitingPageGetsTheTokenWhenTheSignScreenCloses() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val answers = LinkedBlockingQueue<String>()
        val asker = askToSignIn(home, answers)

        // The page's thread has opened the sign screen once it waits on the home's login condition.
        val deadline = System.currentTimeMillis() + 10_000
        while (asker.state != Thread.State.WAITING || asker.stackTrace.none { it.className == ConditionVariable::class.java.name }) {
            assertTrue("the page's thread never waited", asker.isAlive && System.currentTimeMillis() < deadline)
            Thread.yield()
        }
        val signIntent = shadowOf(home).nextStartedActivity
        assertEquals(SignActivity::class.java.name, signIntent.component!!.className)
        assertEquals(0, answers.size)

        home.userSession.userProfile = Gson().fromJson("""{"id":"u1","token":"t-9"}""", UserProfileBean::class.java)
        val sign = Robolectric.buildActivity(SignActivity::class.java, signIntent).setup()
        sign.get().finish()
        sign.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("""{"result":"1","token":"t-9"}""", answers.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun anAskWhileTheSignScreenIsOpenIsAnsweredAtOnceAndOpensNoSecondOne() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Robolectric.buildActivity(SignActivity::class.java, Intent(home, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup()
        val answers = LinkedBlockingQueue<String>()

        askToSignIn(home, answers)

        assertEquals("""{"result":"0"}""", answers.poll(5, TimeUnit.SECONDS))
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == SignActivity::class.java.name })
    }

    /** The home's community page asks the app to sign in and waits for the answer (sync 1), on a thread of its own. */
    private fun askToSignIn(home: HomeActivity, answers: LinkedBlockingQueue<String>): Thread {
        shadowOf(Looper.getMainLooper()).idle()
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        val bridge = shadowOf(web).getJavascriptInterface("Android") as JsBridge
        return Thread { answers += bridge.jsCallAppLoginMethod("""{"sync":"1"}""").orEmpty() }.apply { isDaemon = true; start() }
    }
}
