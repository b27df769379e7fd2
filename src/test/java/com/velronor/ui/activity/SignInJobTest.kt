package com.velronor.ui.activity

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import api.StandInApiServer
import com.velronor.ui.ComposeProbe
import com.velronor.ui.await
import com.velronor.ui.form
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Compose sign-in flow of SignActivity, opened the way the Me tab opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    private val server = StandInApiServer()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun signingInByEmailSendsTheAccountAndSignsTheUserIn() {
        val forms = mutableListOf<Map<String, String>>()
        server.route("/auth/api/login/password") { _, body ->
            forms += form(body)
            200 to """{"code":200,"message":"ok","data":{"videoMaster":0,"videoMasterCreateVideoPageUrl":"","sex":0,
                "name":"Ann","avatar":"","id":"u1","introduction":"","countryName":"","country":0,"attentions":0,"fans":0,
                "likes":0,"works":0,"birthday":0,"phone":"","email":"ann@example.com","openId":"","token":"t-1","interest":[]}}"""
        }.start()
        val screen = ComposeProbe(openSignPage())
        val activity = screen.activity

        screen.click("Sign in")
        idle()
        screen.setText(0, "ann@example.com")
        screen.setText(1, "secret1")
        screen.click("Sign in")
        await { forms.isNotEmpty() && activity.isFinishing }

        assertEquals("ann@example.com", forms.single()["account"])
        assertEquals("secret1", StandInApiServer.decryptPassword(forms.single()["password"]!!))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forgotPasswordOnTheEmailSignInOpensTheForgotPasswordPage() {
        server.start()
        val screen = ComposeProbe(openSignPage())
        screen.click("Sign in")
        idle()

        screen.click("Forgot password")
        idle()

        val next = org.robolectric.Shadows.shadowOf(screen.activity).nextStartedActivity
        assertEquals(com.calvetec.hohempro.activity.ForgetPwdActivity::class.java.name, next?.component?.className)
        val forgot = org.robolectric.Robolectric.buildActivity(com.calvetec.hohempro.activity.ForgetPwdActivity::class.java, next).setup().get()
        assertEquals(forgot.getString(com.jalsanor.gopro.R.string.HH_Account_ForgetPassword), forgot.titleView.text.toString())
    }

    @Test
    fun aTapOnTheSignPagesMoreIconOpensTheDevicePage() {
        server.start()
        val screen = ComposeProbe(openSignPage())
        val more = screen.nodes().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("more") == true
        }.boundsInWindow.center
        val window = screen.activity.window.decorView
        val time = android.os.SystemClock.uptimeMillis()
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, more.x, more.y, 0))
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, more.x, more.y, 0))
        idle()

        val next = org.robolectric.Shadows.shadowOf(screen.activity).nextStartedActivity
        assertEquals(com.calvetec.hohempro.activity.DeviceInfoActivity::class.java.name, next?.component?.className)
        assertTrue(!screen.activity.isFinishing)
    }

    @Test
    fun aWechatSignInWithoutWechatOnThePhoneSaysSoAndAsksTheServerNothing() {
        var asked = 0
        server.route("/auth/api/user/wechat") { _, _ -> asked++; 200 to """{"code":200,"message":"ok","data":true}""" }.start()
        val screen = ComposeProbe(openSignPage())
        screen.click("Sign in")
        idle()
        screen.clickBefore("By signing in you agree")
        idle()

        screen.clickDescribed("WeChat")
        await { "WeChat is not installed" in screen.texts() }

        assertEquals(0, asked)
        assertTrue(screen.texts().contains("WeChat is not installed"))
        assertTrue(!screen.activity.isFinishing)
    }
}
