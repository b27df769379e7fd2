/*
 * Runs a tap detector on the given pointer input scope and passes each tap to the callback
 * FocusClearAction builds from focusManager and 1. The detector suspends while input stays active.
 */
package com.velronor.ui.sign.signin.phonepassword

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velronor.ui.sign.signin.email.FocusClearAction

internal suspend fun TapClearFocusHandler(
    pointerInputScope: PointerInputScope,
    focusManager: FocusManager
) {
    pointerInputScope.detectTapGestures(onTap = FocusClearAction(focusManager, 1))
}
