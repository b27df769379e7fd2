/*
 * Clears keyboard focus whenever the user taps inside this pointer area; the call suspends while
 * tap detection runs.
 */
package com.velronor.ui.sign.signup.profile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
