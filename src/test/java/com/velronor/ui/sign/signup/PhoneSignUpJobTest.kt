package com.velronor.ui.sign.signup

import api.StandInApiServer
import com.jalsanor.gopro.R
import com.velronor.ui.ComposeProbe
import com.velronor.ui.await
import com.velronor.ui.form
import com.velronor.ui.idle
import com.velronor.ui.openSignPage
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Phone sign-up: sign page, country step (list from the server), register page, code, submit, interests page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class PhoneSignUpJobTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aPhoneSignUpWithTheChosenCountrySendsTheAccountAndOpensTheInterestsPage() {
        val asked = mutableListOf<String>()
        val register = mutableListOf<Map<String, String>>()
        server.route("/auth/api/country/list") { _, _ -> asked += "countries"
            200 to """{"code":200,"message":"ok","data":{"lists":[{"name":"中国大陆","phoneCode":86,"id":40},
                {"name":"Andorra","phoneCode":376,"id":5}]}}"""
        }.route("/auth/api/phone/check") { _, _ -> asked += "check"; 200 to """{"code":200,"message":"ok","data":{"exist":0}}""" }
            .route("/auth/api/sms/send") { _, _ -> asked += "sms"; 200 to """{"code":200,"message":"ok","data":{"smsId":"s-1"}}""" }
            .route("/auth/api/register/phone/code") { _, body ->
                register += form(body)
                200 to """{"code":200,"message":"ok","data":{"videoMaster":0,"videoMasterCreateVideoPageUrl":"","sex":0,
                    "name":"Ann","avatar":"","id":"u1","introduction":"","countryName":"Andorra","country":5,"attentions":0,
                    "fans":0,"likes":0,"works":0,"birthday":0,"phone":"13800000000","email":"","openId":"","token":"t-1","interest":[]}}"""
            }.start()
        val app = RuntimeEnvironment.getApplication()
        val screen = ComposeProbe(openSignPage(), lastMatch = true)
        await { "Sign up" in screen.texts() }
        screen.click("Sign up")
        await { "countries" in asked && "中国大陆" in screen.texts() }

        screen.click("中国大陆")
        await { "Andorra (+376)" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("中国大陆 (+86)", "Andorra (+376)")))
        assertEquals(1, asked.count { it == "countries" })
        screen.click("Andorra (+376)")
        idle()
        screen.click(app.getString(R.string.HH_Public_Next))
        idle()
        assertTrue(screen.texts().contains("+376"))

        screen.setText(0, "13800000000")
        screen.clickDescribed("Verify Code")
        await { "sms" in asked }
        // The code was sent: the resend countdown (60 s) shows in place of the send icon.
        assertTrue(screen.texts().any { it.matches(Regex("[1-9][0-9]?")) })
        screen.setText(1, "123456")
        screen.setText(2, "secret1")
        screen.setText(3, "secret1")
        screen.click(app.getString(R.string.HH_Public_Next))
        await { register.isNotEmpty() && app.getString(R.string.HH_Account_InterestScene) in screen.texts() }

        val sent = register.single()
        assertEquals(listOf("check", "sms"), asked.filter { it != "countries" })
        assertEquals("13800000000", sent["phone"])
        assertEquals("5", sent["countryId"])
        assertEquals("376", sent["phoneCode"])
        assertEquals("s-1", sent["smsId"])
        assertEquals("123456", sent["smsCode"])
        assertEquals(MessageDigest.getInstance("MD5").digest("secret1".toByteArray()).joinToString("") { "%02x".format(it) }, sent["password"])
        assertTrue(screen.texts().contains(app.getString(R.string.HH_Account_InterestScene)))
    }
}
