/*
 * Clears focus whenever the pointer input area it is attached to is tapped.
 */
package com.velronor.ui.sign.signup.phone

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velronor.ui.sign.signin.email.FocusClearAction

class ClearFocusOnTap (private val focusManager: FocusManager) {
    /**
     * Suspends while detectTapGestures listens on the scope.
     */
    suspend operator fun invoke (scope: PointerInputScope) = scope.detectTapGestures (
        onTap = FocusClearAction (focusManager, 4)
    )
}
