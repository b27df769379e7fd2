/*
 * Clears focus on every tap in the pointer scope, so tapping outside a field dismisses it;
 * detectTapGestures keeps suspending and handling taps until the coroutine is cancelled.
 */
package com.velronor.ui.sign.signup.email

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

@Suppress("RemoveExplicitTypeArguments")
suspend fun focusClearCoroutine(pointerScope: PointerInputScope, focusManager: FocusManager) {
    pointerScope.detectTapGestures(
        onTap = {
            focusManager.clearFocus()
        }
    )
}
