package com.calvetec.hohempro.activity

import android.view.View
import android.webkit.WebView
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.google.gson.Gson
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.ui.activity.SignActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Sign-in from the home's Me tab: once the user has signed in, the community page already open on the home gets the session token. */
@RunWith(RobolectricTestRunner::class)
class SignInTellsHomePagesTest {

    @Test
    fun signingInFromTheMeTabHandsTheOpenCommunityPageTheToken() {
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        ShadowLooper.idleMainLooper()
        val page = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        assertEquals("""AndroidCallJsTokenMethod('{"result":"0"}');""", shadowOf(page).lastEvaluatedJavascript)

        // Me tab while signed out: the sign screen opens over the home
        home.findViewById<View>(R.id.bt_me).performClick()
        val signIntent = shadowOf(home).nextStartedActivity
        assertEquals(SignActivity::class.java.name, signIntent.component!!.className)
        homeController.pause().stop()
        val sign = Robolectric.buildActivity(SignActivity::class.java, signIntent).setup()

        // the user signs in; the sign screen closes and the home comes back
        home.userSession.userProfile = Gson().fromJson("""{"id":"u1","token":"t-9"}""", UserProfileBean::class.java)
        sign.get().finish()
        sign.pause()
        homeController.restart().start().resume()
        sign.stop().destroy()
        ShadowLooper.idleMainLooper()

        assertEquals("""AndroidCallJsTokenMethod('{"token":"t-9","result":"1"}');""", shadowOf(page).lastEvaluatedJavascript)
    }
}
