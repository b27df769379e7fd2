package com.velronor.ui.sign.signin.email

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.focus.FocusManager
import kotlin.coroutines.Continuation

/**
 * Pointer-input block of the sign-in and sign-up forms: a tap anywhere on the form clears the
 * focus. [completion] is the continuation slot of the lowered suspend lambda; it is not used.
 */
class EmailSignInFocusPointerInput(
    private val focusManager: FocusManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<PointerInputScope, Continuation<Unit>, Any?> {

    private val block: suspend PointerInputScope.() -> Unit = { ClearFocusOnTapEffect(focusManager, this) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PointerInputScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<PointerInputScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
