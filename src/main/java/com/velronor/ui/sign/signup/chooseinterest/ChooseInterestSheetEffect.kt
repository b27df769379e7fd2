package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.material.q4_2
import com.velronor.ui.sign.signup.phone.ConnectedMessage
import com.velronor.ui.sign.signup.phone.MessageEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Effect of the interest screen: collects the handler's events while the screen is shown. A
 * message goes to the snackbar; ConnectedMessage (the selection was saved) hands
 * [ChooseInterestHandler.isComplete] to onNext.
 */
@Suppress("UNUSED_PARAMETER")
fun ChooseInterestSheetEffect(
    sheetState: q4_2,
    vm: ChooseInterestHandler,
    continuation: Any?,
    onNext: (Any?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    vm.events.collect { event ->
        when (event) {
            is MessageEvent -> sheetState.I.showSnackbar(event.message)
            is ConnectedMessage -> onNext(vm.isComplete)
            else -> {}
        }
    }
}
