// Stub: stands in for Compose Material 2 snackbars (androidx.compose.material:material is not
// served). SnackbarHostState, SnackbarData and SnackbarHost hand on to their material3 versions.
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.material3.SnackbarData as M3SnackbarData
import androidx.compose.material3.SnackbarDuration as M3SnackbarDuration
import androidx.compose.material3.SnackbarHostState as M3SnackbarHostState
import androidx.compose.material3.SnackbarResult as M3SnackbarResult

enum class SnackbarDuration { Short, Long, Indefinite }

enum class SnackbarResult { Dismissed, ActionPerformed }

/** The snackbar being shown: its text, action and how to end it. */
interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    fun performAction()
    fun dismiss()
}

private class WrappedSnackbarData(val m3: M3SnackbarData) : SnackbarData {
    override val message: String get() = m3.visuals.message
    override val actionLabel: String? get() = m3.visuals.actionLabel
    override val duration: SnackbarDuration
        get() = when (m3.visuals.duration) {
            M3SnackbarDuration.Short -> SnackbarDuration.Short
            M3SnackbarDuration.Long -> SnackbarDuration.Long
            M3SnackbarDuration.Indefinite -> SnackbarDuration.Indefinite
        }

    override fun performAction() = m3.performAction()
    override fun dismiss() = m3.dismiss()
}

/** Queue of snackbars of one host; one is shown at a time. */
@Stable
class SnackbarHostState {
    internal val m3 = M3SnackbarHostState()

    val currentSnackbarData: SnackbarData?
        get() = m3.currentSnackbarData?.let { WrappedSnackbarData(it) }

    /** Shows a snackbar and suspends until it is dismissed, times out or its action is pressed. */
    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ): SnackbarResult {
        val m3Duration = when (duration) {
            SnackbarDuration.Short -> M3SnackbarDuration.Short
            SnackbarDuration.Long -> M3SnackbarDuration.Long
            SnackbarDuration.Indefinite -> M3SnackbarDuration.Indefinite
        }
        return when (m3.showSnackbar(message, actionLabel, false, m3Duration)) {
            M3SnackbarResult.ActionPerformed -> SnackbarResult.ActionPerformed
            M3SnackbarResult.Dismissed -> SnackbarResult.Dismissed
        }
    }
}

/** Shows the snackbars of [hostState], drawn by [snackbar]. */
@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) },
) {
    androidx.compose.material3.SnackbarHost(hostState.m3, modifier) { data ->
        snackbar(WrappedSnackbarData(data))
    }
}

/** The standard snackbar look for [snackbarData]. */
@Composable
fun Snackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier) {
    if (snackbarData is WrappedSnackbarData) {
        androidx.compose.material3.Snackbar(snackbarData.m3, modifier)
    } else {
        androidx.compose.material3.Snackbar(modifier = modifier) {
            androidx.compose.material3.Text(snackbarData.message)
        }
    }
}
