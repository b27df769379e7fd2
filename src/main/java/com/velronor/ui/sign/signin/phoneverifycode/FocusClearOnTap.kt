/*
 * On each tap in this pointer scope, runs a FocusClearAction made from the given focus manager and
 * the value 2.
 */
package com.velronor.ui.sign.signin.phoneverifycode

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import com.velronor.ui.sign.signin.email.FocusClearAction

private suspend fun PointerInputScope.FocusClearOnTap(
    focusManager: FocusManager
) {
    detectTapGestures(onTap = FocusClearAction(
        focusManager,
        2
    ))
}
