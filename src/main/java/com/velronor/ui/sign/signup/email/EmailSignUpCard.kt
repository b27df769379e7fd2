/*
 * Lays out the email sign-up form in a padded, centered column: an email field, then a
 * new-password field, then a confirm-password field, with a spaced divider between each pair.
 * Field text and the clear and visibility flags come from state, and error flags and tip texts
 * come from formConfig. Edits, done actions and focus loss go back out through the callbacks
 * passed in. All three fields also get an UnFocusTypeAction built from onPasswordChanged, each
 * with its own number.
 */
package com.velronor.ui.sign.signup.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalsanor.gopro.R
import com.velronor.camera.fragment.guides.UnFocusTypeAction
import com.velronor.ui.sign.signup.phone.PasswordInput
import com.velronor.ui.sign.signup.phone.PhoneRegisterErrorUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import app.ui.theme.LocalAppColorScheme as LocalAppColors

/**
 * onPasswordChanged is never called directly here and only feeds the UnFocusTypeAction objects,
 * numbered 12, 13 and 14 for the email, new-password and confirm fields in that order.
 */
@Composable
fun ColumnScope.EmailSignUpCard(
    state: PhoneRegisterUIStatus,
    formConfig: PhoneRegisterErrorUIStatus,
    onEmailChanged: (String) -> Unit,
    onNextClick: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onNewPasswordDone: () -> Unit,
    onNewPasswordFocusLost: () -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onConfirmDone: () -> Unit,
    onConfirmFocusLost: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The email text is stored in state.phoneNumber and its error in the phone-number error
        // fields, so the email field reuses the phone form's state names.
        EmailInputColumn(
            state.clearPhoneNumber,
            formConfig.isErrorPhoneNumber,
            formConfig.phoneNumberErrorTips,
            stringResource(R.string.HH_Account_Email),
            state.phoneNumber,
            onEmailChanged,
            onNextClick,
            remember(onPasswordChanged) { UnFocusTypeAction(12, onPasswordChanged) }
        )
        // The 16dp spacers above and below each 1dp divider set the gap between fields.
        Spacer(Modifier.height(16.dp))
        // The divider takes its color from LocalAppColors at composition time, so it follows the
        // current app color scheme.
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColors.current.dividerColor
        )
        Spacer(Modifier.height(16.dp))
        // The new-password field takes its visibility, clear-button and error state from the
        // password fields of state and formConfig, and reports through the new-password callbacks.
        PasswordInput(
            state.showPassword,
            state.clearPassword,
            formConfig.isErrorPassword,
            formConfig.passwordErrorTips,
            stringResource(id = R.string.HH_Account_NewPswPlaceHolder),
            state.password,
            onNewPasswordChanged,
            onNewPasswordDone,
            onNewPasswordFocusLost,
            remember(onPasswordChanged) { UnFocusTypeAction(13, onPasswordChanged) },
            null,
            currentComposer, 0, 0, 0x400
        )
        Spacer(Modifier.height(16.dp))
        // This divider matches the first one, so a style change to either should be made to both.
        HorizontalDivider(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .clip(RoundedCornerShape(20.dp)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColors.current.dividerColor
        )
        Spacer(Modifier.height(16.dp))
        // The confirm field reads the verify-password fields and uses its own done and focus-lost
        // callbacks, but its action is still built from onPasswordChanged.
        PasswordInput(
            state.showVerifyPassword,
            state.clearVerifyPassword,
            formConfig.isErrorVerifyPassword,
            formConfig.verifyPasswordErrorTips,
            stringResource(id = R.string.HH_Account_NewPswPlaceHolderAgain),
            state.verifyPassword,
            onConfirmPasswordChanged,
            onConfirmDone,
            onConfirmFocusLost,
            remember(onPasswordChanged) { UnFocusTypeAction(14, onPasswordChanged) },
            null,
            currentComposer, 0, 0, 0x400
        )
    }
}
