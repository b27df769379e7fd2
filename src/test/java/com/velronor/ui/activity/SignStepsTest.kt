package com.velronor.ui.activity

import api.StandInApiServer
import com.velronor.ui.ComposeProbe
import com.velronor.ui.await
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in in SignActivity's sign graph: the sign-up country step, and the agreement dialog of the code sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignStepsTest {

    /** A Chinese locale sends the country step to the phone register page (otherwise the email one). */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun theChosenCountryReachesThePhoneRegisterPage() {
        val screen = ComposeProbe(openSignPage(), dialogs = true)
        screen.click("Sign up")
        idle()
        assertTrue(screen.texts().contains(screen.activity.getString(com.jalsanor.gopro.R.string.HH_Country_China)))

        screen.click(screen.activity.getString(com.jalsanor.gopro.R.string.HH_Public_Next))
        idle()

        assertTrue(screen.texts().contains("+86"))
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun aCodeSignInWaitsForTheAgreementAndAgreeingInTheDialogLetsItThrough() {
        val server = StandInApiServer()
        var asked = 0
        server.route("/auth/api/login/sms") { _, _ -> asked++; 200 to """{"code":500,"message":"no","data":null}""" }.start()
        try {
            val screen = ComposeProbe(openSignPage(), dialogs = true)
            screen.click("Sign in")
            idle()
            screen.setText(0, "13800000000")
            screen.setText(1, "123456")
            screen.click("Sign in")
            idle()
            assertEquals(0, asked)

            screen.click("Agree")
            idle()
            assertFalse(screen.texts().contains("Agree"))
            screen.click("Sign in")
            // until the reply is shown: a test that ends with the sign-in in flight can leave its loading dialog spinning for the next
            await { "no" in screen.texts() }

            assertEquals(1, asked)
        } finally {
            server.stop()
        }
    }
}
