package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.colorOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeLowered
import androidx.compose.runtime.lambdaOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Scaffold for lowered code (colors as Color or packed Long; bit i of [defaults] = argument i left at its default). */
object p4_2 {
    /** rememberScaffoldState(), kept in the composer's current slot. */
    @JvmStatic
    fun c(composer: Composer): q4_2 {
        val cached = composer.rememberedValue()
        if (cached !== Composer.Empty) return cached as q4_2
        return q4_2(SnackbarHostState()).also { composer.updateRememberedValue(it) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun I(
        modifier: Modifier?, scaffoldState: q4_2?, topBar: Function2<*, *, *>?, bottomBar: Function2<*, *, *>?,
        snackbarHost: Function3<*, *, *, *>?, floatingActionButton: Function2<*, *, *>?, floatingActionButtonPosition: Int,
        isFloatingActionButtonDocked: Boolean, drawerContent: Function3<*, *, *, *>?, drawerGesturesEnabled: Boolean,
        drawerShape: Shape?, drawerElevation: Float, drawerBackgroundColor: Any?, drawerContentColor: Any?,
        drawerScrimColor: Any?, backgroundColor: Any?, contentColor: Any?, content: Function3<*, *, *, *>,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val state = if (given(1) && scaffoldState != null) scaffoldState else c(composer)
        val top = topBar as ((Composer, Int) -> Unit)?
        val bottom = bottomBar as ((Composer, Int) -> Unit)?
        val host: ((SnackbarHostState, Composer, Int) -> Unit)? = lambdaOf(snackbarHost)
        val fab = floatingActionButton as ((Composer, Int) -> Unit)?
        val body: (PaddingValues, Composer, Int) -> Unit = lambdaOf(content)
        invokeLowered(composer) {
            val background = if (given(15)) androidx.compose.material3.MaterialTheme.colorScheme.background else colorOf(backgroundColor)
            Scaffold(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                scaffoldState = ScaffoldState(state.I),
                topBar = { if (given(2) && top != null) top(currentComposer, 0) },
                bottomBar = { if (given(3) && bottom != null) bottom(currentComposer, 0) },
                snackbarHost = { if (given(4) && host != null) host(it, currentComposer, 0) else SnackbarHost(it) },
                floatingActionButton = { if (given(5) && fab != null) fab(currentComposer, 0) },
                backgroundColor = background,
                contentColor = if (given(16)) androidx.compose.material3.contentColorFor(background) else colorOf(contentColor),
                content = { body(it, currentComposer, 0) }
            )
        }
    }
}
