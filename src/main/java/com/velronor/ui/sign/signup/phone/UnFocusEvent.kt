/*
 * Sign-up event naming which field lost focus, which toString prints as UnFocus(type=...).
 */
package com.velronor.ui.sign.signup.phone

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType

data class UnFocusEvent(
    val type: UnFocusType
) : PhoneSignUpEvent() {
    override fun toString(): String = "UnFocus(type=$type)"
}
