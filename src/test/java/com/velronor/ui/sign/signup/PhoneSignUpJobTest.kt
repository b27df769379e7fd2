package com.velronor.ui.sign.signup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import api.StandInApiServer
import com.jalsanor.gopro.R
import com.velronor.ui.activity.SignActivity
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 59, phone sign-up: sign page, country step (list from the server), register page, code, submit, interests page. */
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
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()
        click(activity, "Public sign up")
        await { "countries" in asked && "中国大陆" in texts(activity) }

        click(activity, "中国大陆")
        await { "Andorra (+376)" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("中国大陆 (+86)", "Andorra (+376)")))
        assertEquals(1, asked.count { it == "countries" })
        click(activity, "Andorra (+376)")
        idle()
        click(activity, app.getString(R.string.HH_Public_Next))
        idle()
        assertTrue(texts(activity).contains("+376"))

        setText(activity, 0, "13800000000")
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Verify Code") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        await { "sms" in asked }
        setText(activity, 1, "123456")
        setText(activity, 2, "secret1")
        setText(activity, 3, "secret1")
        click(activity, app.getString(R.string.HH_Public_Next))
        await { register.isNotEmpty() && app.getString(R.string.HH_Account_InterestScene) in texts(activity) }

        val sent = register.single()
        assertEquals(listOf("check", "sms"), asked.filter { it != "countries" })
        assertEquals("13800000000", sent["phone"])
        assertEquals("5", sent["countryId"])
        assertEquals("376", sent["phoneCode"])
        assertEquals("s-1", sent["smsId"])
        assertEquals("123456", sent["smsCode"])
        assertEquals(MessageDigest.getInstance("MD5").digest("secret1".toByteArray()).joinToString("") { "%02x".format(it) }, sent["password"])
        assertTrue(texts(activity).contains(app.getString(R.string.HH_Account_InterestScene)))
    }

    private fun form(body: String) = body.split('&').associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun setText(activity: Activity, index: Int, text: String) {
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun await(done: () -> Boolean) = repeat(40) { if (!done()) { Thread.sleep(50); idle() } }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    private fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
