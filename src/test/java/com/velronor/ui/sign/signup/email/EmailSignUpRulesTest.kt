package com.velronor.ui.sign.signup.email

import api.StandInApiServer
import com.jalsanor.gopro.R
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

/** Email sign-up: sign page, sign up, country step, email page; a free address is registered, a taken one is marked. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpRulesTest {

    private val server = StandInApiServer()

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aNewEmailIsRegisteredWithTheEncryptedPasswordAndTheInterestsPageOpens() {
        val register = mutableListOf<Map<String, String>>()
        server.route("/auth/api/mail/check") { _, _ -> 200 to """{"code":200,"message":"ok","data":{"exist":0}}""" }
            .route("/auth/api/register/mail") { _, body -> register += form(body)
                200 to """{"code":200,"message":"ok","data":{"videoMaster":0,"videoMasterCreateVideoPageUrl":"","sex":0,
                    "name":"Ann","avatar":"","id":"u1","introduction":"","countryName":"United States","country":9,"attentions":0,
                    "fans":0,"likes":0,"works":0,"birthday":0,"phone":"","email":"ann@example.com","openId":"","token":"t-1","interest":[]}}"""
            }
        val screen = submit()
        val interests = screen.activity.getString(R.string.HH_Account_InterestScene)
        await { interests in screen.texts() }

        assertEquals("ann@example.com", register.single()["account"])
        assertEquals("secret1", StandInApiServer.decryptPassword(register.single()["password"]!!))
        assertTrue(screen.texts().contains(interests))
    }

    @Test
    fun anEmailAlreadyRegisteredIsMarkedAndNotRegisteredAgain() {
        val asked = mutableListOf<String>()
        server.route("/auth/api/mail/check") { _, body -> asked += form(body)["regionCode"]!!; 200 to """{"code":200,"message":"ok","data":{"exist":1}}""" }
            .route("/auth/api/register/mail") { _, _ -> asked += "register"; 200 to """{"code":200,"message":"ok","data":{}}""" }
        val screen = submit()
        val exists = screen.activity.getString(R.string.HH_Account_EmailExist)
        await { exists in screen.texts() }

        assertEquals(listOf("9"), asked)
        assertTrue(screen.texts().contains(exists))
    }

    /** Sign page, sign up, the country step (its list from the server), the email page filled in and agreed, then Next. */
    private fun submit(): ComposeProbe {
        server.route("/auth/api/country/list") { _, _ -> 200 to """{"code":200,"message":"ok","data":{"lists":[{"name":"United States","phoneCode":1,"id":9}]}}""" }.start()
        val screen = ComposeProbe(openSignPage(), lastMatch = true)
        val next = screen.activity.getString(R.string.HH_Public_Next)
        screen.click("Sign up")
        await { "United States" in screen.texts() }
        screen.click(next)
        idle()
        screen.setText(0, "ann@example.com")
        screen.setText(1, "secret1")
        screen.setText(2, "secret1")
        screen.clickBefore("By signing up you agree")
        idle()
        screen.click(next)
        return screen
    }
}
