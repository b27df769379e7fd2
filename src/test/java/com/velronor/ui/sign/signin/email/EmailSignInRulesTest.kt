package com.velronor.ui.sign.signin.email

import api.StandInApiServer
import com.jalsanor.gopro.GoProApp
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.ComposeProbe
import com.velronor.ui.await
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The email sign-in's rules: an empty field is flagged before any request; a refused or failed sign-in is told and signs nobody in. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInRulesTest {

    private val server = StandInApiServer()
    private var asked = 0

    @After
    fun stop() {
        server.stop()
    }

    private fun signIn(password: String, reply: Pair<Int, String>, untilShown: String): ComposeProbe {
        server.route("/auth/api/login/password") { _, _ -> asked++; reply }.start()
        val screen = ComposeProbe(openSignPage())
        screen.click("Sign in")
        idle()
        screen.setText(0, "ann@example.com")
        screen.setText(1, password)
        screen.click("Sign in")
        await { screen.texts().any { it.contains(untilShown) } }
        return screen
    }

    private fun signedIn() = ((RuntimeEnvironment.getApplication() as GoProApp).component as app.di.AppComponent)
        .signUtilsProvider.get().let { (it as UserSessionManager).isLoggedIn }

    @Test
    fun anEmptyPasswordIsMarkedRequiredAndNothingIsSent() {
        val screen = signIn("", 200 to """{"code":200,"message":"ok","data":null}""", "Required")

        assertTrue(screen.texts().contains("Required"))
        assertEquals(0, asked)
    }

    @Test
    fun aWrongPasswordReplyShowsTheServersMessageAndSignsNobodyIn() {
        val screen = signIn("wrong1", 200 to """{"code":1002,"message":"Wrong password","data":null}""", "Wrong password")

        assertEquals(1, asked)
        assertTrue(screen.texts().contains("Wrong password"))
        assertFalse(screen.activity.isFinishing)
        assertFalse(signedIn())
    }

    @Test
    fun aServerErrorIsToldAndSignsNobodyIn() {
        val screen = signIn("secret1", 500 to "", "500")

        assertEquals(1, asked)
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("500") })
        assertFalse(screen.activity.isFinishing)
        assertFalse(signedIn())
    }
}
