package com.velronor.ui.activity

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
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 59 and 63: the Compose sign-in flow of SignActivity, opened the way the Me tab opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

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
    fun signingInByEmailSendsTheAccountAndSignsTheUserIn() {
        val forms = mutableListOf<Map<String, String>>()
        server.route("/auth/api/login/password") { _, body ->
            forms += body.split('&').associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            200 to """{"code":200,"message":"ok","data":{"videoMaster":0,"videoMasterCreateVideoPageUrl":"","sex":0,
                "name":"Ann","avatar":"","id":"u1","introduction":"","countryName":"","country":0,"attentions":0,"fans":0,
                "likes":0,"works":0,"birthday":0,"phone":"","email":"ann@example.com","openId":"","token":"t-1","interest":[]}}"""
        }.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()

        click(activity, "Public sign in")
        idle()
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret1"))
        idle()
        click(activity, "Public sign in")
        repeat(40) { if (forms.isEmpty() || !activity.isFinishing) { Thread.sleep(50); idle() } }

        assertEquals("ann@example.com", forms.single()["account"])
        val password = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
            .doFinal(Base64.getDecoder().decode(forms.single()["password"]))
        assertEquals("secret1", String(password))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWechatSignInWithoutWechatOnThePhoneSaysSoAndAsksTheServerNothing() {
        var asked = 0
        server.route("/auth/api/user/wechat") { _, _ -> asked++; 200 to """{"code":200,"message":"ok","data":true}""" }.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()
        click(activity, "Public sign in")
        idle()
        val all = nodes(activity)
        val agreement = all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith("Account login agree") } == true }
        all.subList(0, agreement).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Me profile wechat") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(10) { if (texts(activity).none { it == "Account no wechat" }) idle() }

        assertEquals(0, asked)
        assertTrue(texts(activity).contains("Account no wechat"))
        assertTrue(!activity.isFinishing)
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    private fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
