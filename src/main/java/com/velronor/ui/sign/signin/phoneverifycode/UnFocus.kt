/*
 * Screen event wrapping an UnFocusType value for the view model.
 */
package com.velronor.ui.sign.signin.phoneverifycode

data class UnFocus(val type: UnFocusType) : PhoneVerifyCodeScreen()
