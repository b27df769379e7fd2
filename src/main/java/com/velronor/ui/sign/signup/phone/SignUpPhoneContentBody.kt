package com.velronor.ui.sign.signup.phone

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType
import composeutil.ComposeUtils

/**
 * Card body of the phone sign-up form: draws PhoneSignUpCardContent (phone, verify code, password
 * and repeated password fields) with the captured state and callbacks, in its parameter order.
 */
class SignUpPhoneContentBody(
    private val state: PhoneRegisterUIStatus,
    private val errorState: PhoneRegisterErrorUIStatus,
    private val onPhoneInput: (String) -> Unit,
    private val onPhoneClear: () -> Unit,
    private val onSendVerifyCode: () -> Unit,
    /** Receives the UnFocusType of a field that lost focus. */
    private val onUnFocus: Function1<*, *>,
    private val onVerifyCodeChange: (String) -> Unit,
    private val onVerifyCodeClear: () -> Unit,
    private val onCodeEditorAction: () -> Unit,
    private val onPasswordInput: (String) -> Unit,
    private val onPasswordToggle: () -> Unit,
    private val onPasswordClear: () -> Unit,
    private val onVerifyPasswordInput: (String) -> Unit,
    private val onVerifyPasswordClear: () -> Unit,
    private val onVerifyPasswordToggle: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeUtils.call(composer) {
                PhoneSignUpCardContent(
                    state, errorState, onPhoneInput, onPhoneClear, onSendVerifyCode,
                    onUnFocus as (UnFocusType) -> Unit,
                    onVerifyCodeChange, onVerifyCodeClear, onCodeEditorAction, onPasswordInput, onPasswordToggle,
                    onPasswordClear, onVerifyPasswordInput, onVerifyPasswordClear, onVerifyPasswordToggle
                )
            }
        }
    }
}
