package com.velronor.ui.sign.signin.email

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
import com.jalsanor.gopro.GoProApp
import com.velronor.sign.utils.UserSessionManager
import com.velronor.ui.activity.SignActivity
import java.security.KeyPairGenerator
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The email sign-in's rules: an empty field is flagged before any request; a refused or failed sign-in is told and signs nobody in. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInRulesTest {

    private val server = StandInApiServer()
    private var asked = 0

    @Before
    fun accountKey() {
        System.setProperty("velronor.api.rsaPublicKey", Base64.getEncoder().encodeToString(
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair().public.encoded))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("velronor.api.rsaPublicKey")
    }

    private fun signIn(password: String, reply: Pair<Int, String>, untilShown: String): Activity {
        server.route("/auth/api/login/password") { _, _ -> asked++; reply }.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()
        click(activity, "Public sign in")
        idle()
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ann@example.com"))
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        idle()
        click(activity, "Public sign in")
        repeat(40) { if (texts(activity).none { it.contains(untilShown) }) { Thread.sleep(50); idle() } }
        return activity
    }

    private fun signedIn() = ((RuntimeEnvironment.getApplication() as GoProApp).component as app.di.AppComponent)
        .signUtilsProvider.get().let { (it as UserSessionManager).isLoggedIn }

    @Test
    fun anEmptyPasswordIsMarkedRequiredAndNothingIsSent() {
        val activity = signIn("", 200 to """{"code":200,"message":"ok","data":null}""", "Required")

        assertTrue(texts(activity).contains("Required"))
        assertEquals(0, asked)
    }

    @Test
    fun aWrongPasswordReplyShowsTheServersMessageAndSignsNobodyIn() {
        val activity = signIn("wrong1", 200 to """{"code":1002,"message":"Wrong password","data":null}""", "Wrong password")

        assertEquals(1, asked)
        assertTrue(texts(activity).contains("Wrong password"))
        assertFalse(activity.isFinishing)
        assertFalse(signedIn())
    }

    @Test
    fun aServerErrorIsToldAndSignsNobodyIn() {
        val activity = signIn("secret1", 500 to "", "500")

        assertEquals(1, asked)
        assertTrue(texts(activity).toString(), texts(activity).any { it.contains("500") })
        assertFalse(activity.isFinishing)
        assertFalse(signedIn())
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
