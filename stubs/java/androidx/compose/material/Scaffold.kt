// Stub: stands in for Compose Material 2 scaffolds (androidx.compose.material:material is not
// served). Scaffold and BottomSheetScaffold hand on to material3; their states wrap material3's.
package androidx.compose.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.BottomSheetScaffoldState as M3BottomSheetScaffoldState
import androidx.compose.material3.rememberBottomSheetScaffoldState as m3RememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState as m3RememberStandardBottomSheetState

/** Marks Material 2 API that the library flags as experimental. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi

/** State of a [Scaffold]: its snackbar host. */
@Stable
class ScaffoldState(val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): ScaffoldState = remember(snackbarHostState) { ScaffoldState(snackbarHostState) }

/** Screen layout with top bar, bottom bar, snackbar host and content. */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: @Composable () -> Unit = {},
    backgroundColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.background,
    contentColor: Color = androidx.compose.material3.contentColorFor(backgroundColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material3.Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
        floatingActionButton = floatingActionButton,
        containerColor = backgroundColor,
        contentColor = contentColor,
        content = content,
    )
}

/** Sheet of a [BottomSheetScaffold]. */
@OptIn(ExperimentalMaterial3Api::class)
@Stable
class BottomSheetState internal constructor(internal val m3: SheetState) {
    val isExpanded: Boolean get() = m3.currentValue == androidx.compose.material3.SheetValue.Expanded
    val isCollapsed: Boolean get() = m3.currentValue == androidx.compose.material3.SheetValue.PartiallyExpanded

    suspend fun expand() = m3.expand()
    suspend fun collapse() = m3.partialExpand()
}

/** State of a [BottomSheetScaffold]: its sheet and snackbar host. */
@OptIn(ExperimentalMaterial3Api::class)
@Stable
class BottomSheetScaffoldState internal constructor(
    internal val m3: M3BottomSheetScaffoldState,
    val snackbarHostState: SnackbarHostState,
) {
    val bottomSheetState: BottomSheetState = BottomSheetState(m3.bottomSheetState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberBottomSheetScaffoldState(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): BottomSheetScaffoldState {
    val m3 = m3RememberBottomSheetScaffoldState(
        bottomSheetState = m3RememberStandardBottomSheetState(),
        snackbarHostState = snackbarHostState.m3,
    )
    return remember(m3, snackbarHostState) { BottomSheetScaffoldState(m3, snackbarHostState) }
}

/** Layout with a standard bottom sheet over the content; the sheet draws its own handle. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    topBar: (@Composable () -> Unit)? = null,
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material3.BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState.m3,
        sheetDragHandle = null,
        topBar = topBar,
        snackbarHost = { snackbarHost(scaffoldState.snackbarHostState) },
        content = content,
    )
}
