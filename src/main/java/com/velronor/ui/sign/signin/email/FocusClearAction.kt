package com.velronor.ui.sign.signin.email

import androidx.compose.foundation.text.x1_2
import androidx.compose.ui.focus.e_2

/**
 * Can be used wherever a one-argument callback is expected.
 */
class FocusClearAction(
 val focusRequester: e_2,
 val caseIndex: Int,
) : (Any?) -> Unit {

 // Every case behaves the same regardless of the argument
 override fun invoke(value: Any?) {
  x1_2.f(focusRequester)
 }
}
