package com.velronor.ui.sign.signup.phone

import android.content.Context
import androidx.compose.material.q4_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Effect of the phone sign-up screen: collects the view model's events for as long as the screen
 * is shown (CollectEventsAction). [completion] is the continuation slot of the lowered suspend
 * lambda; it is not used.
 */
class SignUpEventsEffect(
    private val context: Context,
    private val scaffold: q4_2,
    private val viewModel: SignUpPhoneViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val onNext: () -> Unit,
    private val onToMainPage: () -> Unit,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        CollectEventsAction(context, scaffold, viewModel, onNext, onToMainPage)(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
