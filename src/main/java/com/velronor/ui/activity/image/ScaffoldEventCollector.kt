/*
 * Shows each message the view model emits as a snackbar on the scaffold's host state.
 */
package com.velronor.ui.activity.image

import androidx.compose.material.q4_2
import kotlinx.coroutines.flow.collectLatest

class ScaffoldEventCollector(
    private val viewModel: ImageViewModel,
    private val scaffold: q4_2
) {
    suspend operator fun invoke() {
        // collectLatest cancels a snackbar still showing when a newer message arrives.
        viewModel.events.collectLatest { message -> scaffold.snackbarHostState.showSnackbar(message) }
    }
}
