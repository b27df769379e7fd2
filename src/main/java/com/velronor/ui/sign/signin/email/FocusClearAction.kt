package com.velronor.ui.sign.signin.email

import androidx.compose.ui.focus.FocusManager

/**
 * Can be used wherever a one-argument callback is expected.
 */
class FocusClearAction(
 val focusRequester: FocusManager,
 val caseIndex: Int,
) : (Any?) -> Unit {

 // Every case behaves the same regardless of the argument
 override fun invoke(value: Any?) {
  focusRequester.clearFocus()
 }
}
