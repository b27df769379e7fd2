package com.velronor.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.velronor.ui.activity.SignActivity
import java.net.URLDecoder
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reads and drives the Compose content of [activity] through its semantics nodes; with [dialogs] the shown dialogs' too.
 * A text is clicked at its first node, or with [lastMatch] at its last (the page on top where an earlier page still shows it).
 */
class ComposeProbe(val activity: Activity, private val dialogs: Boolean = false, private val lastMatch: Boolean = false) {

    fun nodes(): List<SemanticsNode> =
        (listOf(activity.window.decorView) + if (dialogs) ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } else emptyList())
            .flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the node showing exactly [text], or its nearest clickable parent. */
    fun click(text: String) {
        val shows = { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val node = if (lastMatch) nodes().last(shows) else nodes().first(shows)
        press(generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** Clicks the first node whose content description contains [description]. */
    fun clickDescribed(description: String) =
        press(nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true })

    /** Clicks the last clickable node before the first text starting with [label] (a check box beside its label). */
    fun clickBefore(label: String) {
        val all = nodes()
        val at = all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(label) } == true }
        press(all.subList(0, at).last { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** Clicks the first clickable node. */
    fun clickFirst() = press(nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null })

    /** Types [text] into the [index]th text field, then lets the screen settle. */
    fun setText(index: Int, text: String) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun press(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}

/** Lets the main looper run 1.2 s of queued work. */
fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }

/** Waits (up to about 10 s of real time, idling between) until [done]. */
fun await(done: () -> Boolean) = repeat(200) { if (!done()) { Thread.sleep(50); idle() } }

/**
 * Compose's UI dispatcher serves the whole run. When Robolectric clears the main looper at the end of a test while the
 * dispatcher's run is posted there, it stays marked as scheduled and runs nothing more: no later screen would recompose.
 * Marks it idle and posts it again.
 */
fun releaseComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

/** SignActivity opened on its sign page, the way the Me tab opens it. */
fun openSignPage(): SignActivity {
    releaseComposeDispatcher()
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(SignActivity::class.java,
        Intent(app, SignActivity::class.java).putExtra(SignActivity.EXTRA_PAGE, "SignPage")).setup().get().also { idle() }
}

/** The phone register page, as a Chinese-locale user reaches it: sign up, then Next on the country step. */
fun openPhoneRegisterPage() = ComposeProbe(openSignPage(), lastMatch = true).apply {
    click("Sign up")
    idle()
    click(activity.getString(com.jalsanor.gopro.R.string.HH_Public_Next))
    idle()
}

/** The fields of a url-encoded form body, as the sign requests send them. */
fun form(body: String) = body.split('&').associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
}
