/*
 * Passes each event from eventFlow to navigationEventCollector. collectLatest cancels an
 * unfinished handler, such as a snackbar still showing, when a newer event arrives.
 */
package com.velronor.ui.sign.signup.email

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.flow.collectLatest

suspend fun viewModelEventCollector(
    viewModel: EmailSignUpViewModel,
    scaffold: ScaffoldState,
    onNext: () -> Unit,
    onToMainPage: () -> Unit
) {
    viewModel.eventFlow.collectLatest { event ->
        navigationEventCollector(event, scaffold, onNext, onToMainPage)
    }
}
