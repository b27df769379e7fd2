/*
 * Routes each view model event to ProfileEventHandler; a newer event cancels a handler still
 * suspended, such as a snackbar still showing.
 */
package com.velronor.ui.sign.signup.profile

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.flow.collectLatest

suspend fun ProfileEventCollector(viewModel: ProfileViewModel, scaffoldState: ScaffoldState, onNext: () -> Unit) {
    viewModel.events.collectLatest { event ->
        ProfileEventHandler(event, scaffoldState, viewModel, onNext)
    }
}
