package com.velronor.ui.sign.signup.email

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
import java.security.KeyPairGenerator
import java.time.Duration
import java.util.Base64
import javax.crypto.Cipher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 59, email sign-up: sign page, sign up, country step, email page; a free address is registered, a taken one is marked. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpRulesTest {

    private val server = StandInApiServer()

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    @Before
    fun accountKey() {
        System.setProperty("velronor.api.rsaPublicKey", Base64.getEncoder().encodeToString(keys.public.encoded))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("velronor.api.rsaPublicKey")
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
        val activity = submit()
        val interests = activity.getString(R.string.HH_Account_InterestScene)
        await { interests in texts(activity) }

        assertEquals("ann@example.com", register.single()["account"])
        val password = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            .doFinal(Base64.getDecoder().decode(register.single()["password"]))
        assertEquals("secret1", String(password))
        assertTrue(texts(activity).contains(interests))
    }

    @Test
    fun anEmailAlreadyRegisteredIsMarkedAndNotRegisteredAgain() {
        val asked = mutableListOf<String>()
        server.route("/auth/api/mail/check") { _, body -> asked += form(body)["regionCode"]!!; 200 to """{"code":200,"message":"ok","data":{"exist":1}}""" }
            .route("/auth/api/register/mail") { _, _ -> asked += "register"; 200 to """{"code":200,"message":"ok","data":{}}""" }
        val activity = submit()
        val exists = activity.getString(R.string.HH_Account_EmailExist)
        await { exists in texts(activity) }

        assertEquals(listOf("9"), asked)
        assertTrue(texts(activity).contains(exists))
    }

    /** Sign page, sign up, the country step (its list from the server), the email page filled in and agreed, then Next. */
    private fun submit(): Activity {
        server.route("/auth/api/country/list") { _, _ -> 200 to """{"code":200,"message":"ok","data":{"lists":[{"name":"United States","phoneCode":1,"id":9}]}}""" }.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()
        click(activity, "Public sign up")
        await { "United States" in texts(activity) }
        click(activity, app.getString(R.string.HH_Public_Next))
        idle()
        setText(activity, 0, "ann@example.com")
        setText(activity, 1, "secret1")
        setText(activity, 2, "secret1")
        val all = nodes(activity)
        val agreement = all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith("Account register agree") } == true }
        all.subList(0, agreement).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click(activity, app.getString(R.string.HH_Public_Next))
        return activity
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
