package com.velronor.ui.activity.image

import androidx.compose.material.ScaffoldState

// Shows the given message in the scaffold's snackbar host.
suspend fun ShowSnackbarEffect(scaffold: ScaffoldState, message: String) {
        // Suspends until this snackbar is dismissed; overlapping calls are shown one after
        // another.
        scaffold.snackbarHostState.showSnackbar(message)
}
