/*
 * Collects the handler's event flow and reacts to each event: a message event shows a snackbar,
 * and a connected event calls onNext with the handler's isLoaded flag.
 */
package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.material.ScaffoldState
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.CollectInterestEventsLambda(
    viewModel: ChooseInterestHandler,
    scaffold: ScaffoldState,
    onNext: (Boolean) -> Unit,
) {
    // collectLatest cancels a handler that is still running, such as a snackbar still on screen,
    // when a newer event arrives.
    viewModel.events.collectLatest { event ->
        when (event) {
            is MessageEvent -> scaffold.snackbarHostState.showSnackbar(message = event.message)
            is ConnectedMessage -> onNext(viewModel.isLoaded)
        }
    }
}
