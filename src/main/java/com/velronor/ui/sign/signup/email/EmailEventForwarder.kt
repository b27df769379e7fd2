/*
 * Turns one untyped value into a sign-up event for the view model, choosing the event type by the
 * index fixed at construction.
 */
package com.velronor.ui.sign.signup.email

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import com.velronor.ui.sign.signup.phone.ChangePassword
import com.velronor.ui.sign.signup.phone.ChangePhoneNumber
import com.velronor.ui.sign.signup.phone.ChangeVerifyPassword
import com.velronor.ui.sign.signup.phone.UnFocusEvent

class EmailEventForwarder(
    private val viewModel: EmailSignUpViewModel,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // Indexes 0 to 2 need a String and any other index needs an UnFocusType, or the cast
        // throws ClassCastException; index 0 sends the email text as ChangePhoneNumber.
        when (index) {
            0 -> viewModel.onEvent(ChangePhoneNumber(value as String))
            1 -> viewModel.onEvent(ChangePassword(value as String))
            2 -> viewModel.onEvent(ChangeVerifyPassword(value as String))
            else -> viewModel.onEvent(UnFocusEvent(value as UnFocusType))
        }
    }
}
