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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 59 in SignActivity's sign graph: the sign-up country step, and the agreement dialog of the code sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignStepsTest {

    /** A Chinese locale sends the country step to the phone register page (otherwise the email one). */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun theChosenCountryReachesThePhoneRegisterPage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
        idle()
        click(activity, "Public sign up")
        idle()
        assertTrue(texts(activity).contains(app.getString(com.jalsanor.gopro.R.string.HH_Country_China)))

        click(activity, app.getString(com.jalsanor.gopro.R.string.HH_Public_Next))
        idle()

        assertTrue(texts(activity).contains("+86"))
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun aCodeSignInWaitsForTheAgreementAndAgreeingInTheDialogLetsItThrough() {
        val server = StandInApiServer()
        var asked = 0
        server.route("/auth/api/login/sms") { _, _ -> asked++; 200 to """{"code":500,"message":"no","data":null}""" }.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(SignActivity::class.java,
                Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get()
            idle()
            click(activity, "Public sign in")
            idle()
            val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("13800000000"))
            fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
            idle()
            click(activity, "Public sign in")
            idle()
            assertEquals(0, asked)

            click(activity, "Account agree")
            idle()
            assertFalse(texts(activity).contains("Account agree"))
            click(activity, "Public sign in")
            repeat(20) { if (asked == 0) { Thread.sleep(50); idle() } }

            assertEquals(1, asked)
        } finally {
            server.stop()
        }
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

    private fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: Activity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
