package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.lambdaOf
import androidx.compose.ui.Modifier

/** Lowered-code entry point for TopAppBar (bit i of `defaults` = argument i defaulted); colors is a TopAppBarColors. */
object n_2 {
    /** TopAppBar(title, modifier, navigationIcon, actions, windowInsets, colors); the scroll behavior stays null. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun l(
        title: Function2<*, *, *>, modifier: Modifier?, navigationIcon: Function2<*, *, *>?, actions: Function3<*, *, *, *>?,
        windowInsets: WindowInsets?, colors: Any?, composer: Composer, changed: Int, defaults: Int
    ) {
        val titleBody = title as (Composer, Int) -> Unit
        val navBody = navigationIcon as ((Composer, Int) -> Unit)?
        val actionsBody: ((RowScope, Composer, Int) -> Unit)? = lambdaOf(actions)
        invokeLowered(composer) {
            TopAppBar(
                title = { titleBody(currentComposer, 0) },
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                navigationIcon = { if (defaults and 4 == 0 && navBody != null) navBody(currentComposer, 0) },
                actions = { if (defaults and 8 == 0 && actionsBody != null) actionsBody(this, currentComposer, 0) },
                windowInsets = if (defaults and 16 != 0 || windowInsets == null) TopAppBarDefaults.windowInsets else windowInsets,
                colors = if (defaults and 32 != 0 || colors == null) TopAppBarDefaults.topAppBarColors() else colors as TopAppBarColors
            )
        }
    }
}
