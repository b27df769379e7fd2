/*
 * Waits for taps in the given pointer scope and clears focus from the focus manager whenever one
 * is detected.
 */
package com.velronor.ui.sign.signin.email

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

// 点击时清除焦点
suspend fun ClearFocusOnTapEffect(focusManager: FocusManager, pointerScope: PointerInputScope) {
    // detectTapGestures keeps listening until the caller's coroutine is cancelled.
    pointerScope.detectTapGestures(onTap = { focusManager.clearFocus() })
}
