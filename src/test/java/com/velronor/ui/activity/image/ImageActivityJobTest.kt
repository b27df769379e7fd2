package com.velronor.ui.activity.image

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 76: the image page shows its title bar from the extras, and its back button closes the page. */
@RunWith(RobolectricTestRunner::class)
class ImageActivityJobTest {

    @Test
    fun theTitleBarShowsTheGivenTitlesAndBackClosesThePage() {
        val activity = Robolectric.buildActivity(ImageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
                .putExtra("title", "Gimbal").putExtra("subtitle", "3 photos")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nodes = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Gimbal", "3 photos")))

        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
    }

    private fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
