package com.velronor.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * Sign-in header: the back arrow runs [onSignUpClick] (the screens' back path), the [signUpText]
 * action on the right runs [onHeaderLoginClick].
 */
@Composable
fun AuthLoginHeader(signUpText: Int, onHeaderLoginClick: () -> Unit, onSignUpClick: () -> Unit) {
    BackActionBar(null, signUpText, onSignUpClick, onHeaderLoginClick, currentComposer, 0, 1)
}

/** Full-width rounded text button; font size 16 unless [fontSize] is given. */
@Composable
fun LoginAuthButton(
    text: Int,
    textColor: Color,
    backgroundColor: Color,
    fontSize: Int? = null,
    onClick: () -> Unit
) {
    RoundedTextButton(
        text, textColor.value.toLong(), backgroundColor.value.toLong(), fontSize ?: 0, onClick,
        currentComposer, 0, if (fontSize == null) 8 else 0
    )
}

/** Agreement tick box with the user-agreement and privacy-policy links. */
@Composable
fun Agreement(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    isRegister: Boolean
) {
    AgreementCheckbox(checked, onCheckedChange, onPrivacyPolicyClick, onTermsClick, isRegister, currentComposer, 0, 0)
}
