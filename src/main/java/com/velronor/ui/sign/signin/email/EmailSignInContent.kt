/*
 * Builds the body of the sign-in screen in two forms, email plus password and phone plus password,
 * and adds an overload that hands navigation to a sign-in host. Both forms read field values and
 * flags from PhoneVerifyUiState and error flags and tips from PhoneCodeSignInErrorUiState. They
 * send user input back only through the callbacks they are given, so the caller holds all state.
 * Input callbacks are wrapped in UnFocusTypeAction objects, each built with a different number and
 * remembered per callback.
 */
package com.velronor.ui.sign.signin.email

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColorScheme
import app.util3.AppUtils
import androidx.compose.runtime.currentComposer
import com.jalsanor.gopro.R
import com.velronor.camera.fragment.guides.UnFocusTypeAction
import com.velronor.ui.sign.signin.phoneverifycode.PhoneCodeSignInErrorUiState
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.phone.PasswordInput
import com.velronor.ui.sign.signup.phone.PhoneInput
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

/**
 * Lays out the email field, a divider and the password field in one padded column. The email value
 * comes from state.phoneNumber, and its error flag and tip come from the phone-number fields of
 * args.
 */
@Composable
internal fun EmailSignInContent(
    state: PhoneVerifyUiState,
    args: PhoneCodeSignInErrorUiState,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onInputChange: (String) -> Unit,
    onEmailTextChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRegister: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp)
    ) {
        //邮箱验证
        val labelText = stringResource(R.string.HH_Account_Email)
        // Keying remember on the callback keeps the same action object across recompositions. The
        // action is rebuilt only when a new onInputChange instance arrives.
        val onEmailInputAction = remember(onInputChange) { UnFocusTypeAction(2, onInputChange) }
        // This wrapper holds onEmailTextChange rather than onInputChange, so it is keyed on that
        // callback instead.
        val onEmailTextAction = remember(onEmailTextChange) { UnFocusTypeAction(3, onEmailTextChange) }
        // The arguments are positional, so their order must match the parameter order of
        // EmailInputField.
        EmailInputField(
            state.isClearPhone,
            args.isErrorPhoneNumber,
            args.phoneNumberErrorTips,
            labelText,
            state.phoneNumber,
            onEmailChange,
            onSubmit,
            onEmailInputAction,
            onEmailTextAction
        )
        // Together with the spacer after the divider, this leaves a 16dp gap on each side of the
        // line.
        Spacer(modifier = Modifier.height(16.dp))
        // The line is 1dp high, clipped to rounded corners, and takes its colour from the current
        // app colour scheme, so it follows the active theme.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColorScheme.current.dividerColor
        )
        Spacer(modifier = Modifier.height(16.dp))
        val placeholderText = stringResource(R.string.HH_Account_PswPlaceHolder)
        val onPasswordInputAction = remember(onInputChange) { UnFocusTypeAction(4, onInputChange) }
        // Both password wrappers are keyed on onInputChange, so passing a new callback rebuilds
        // both of them.
        val onPasswordExtraAction = remember(onInputChange) { UnFocusTypeAction(5, onInputChange) }
        // The password value and its clear and error flags come from the verify-code fields. The
        // extra action fills the slot that the phone form leaves null.
        PasswordInput(
            state.isShowPassword,
            state.isClearVerifyCode,
            args.isErrorVerifyCode,
            args.verifyCodeErrorTips,
            placeholderText,
            state.verifyCode,
            onPasswordChange,
            onLoginClick,
            onRegister,
            onPasswordInputAction,
            onPasswordExtraAction,
            currentComposer, 0, 0, 0
        )

    }
}

/**
 * Same layout as the email form, but the top field is a phone number with a country-code picker
 * callback and the code taken from state.phoneCode.
 */
@Composable
internal fun PhonePasswordSignInContent(
    state: PhoneVerifyUiState,
    args: PhoneCodeSignInErrorUiState,
    onPhoneChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onCountryCodeClick: () -> Unit,
    onInputChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRegister: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp)
    ) {
        // The same remember keying applies here: the wrapper built with 6 is rebuilt only when
        // onInputChange changes.
        val onPhoneInputAction = remember(onInputChange) { UnFocusTypeAction(6, onInputChange) }
        // the last parameter of PhoneInput is left at its default (bit 0x200 of changed1)
        PhoneInput(
            state.phoneNumber,
            state.isClearPhone,
            args.isErrorPhoneNumber,
            args.phoneNumberErrorTips,
            state.phoneCode,
            onPhoneChange,
            onSubmit,
            onCountryCodeClick,
            onPhoneInputAction,
            null,
            currentComposer, 0, 0x200
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20)),
            thickness = DividerDefaults.Thickness,
            color = LocalAppColorScheme.current.dividerColor
        )
        Spacer(modifier = Modifier.height(16.dp))
        val placeholderText = stringResource(R.string.HH_Account_PswPlaceHolder)
        // Only one password wrapper exists here, so the next slot of PasswordInput receives null.
        val onPasswordInputAction = remember(onInputChange) { UnFocusTypeAction(7, onInputChange) }
        // the last parameter of PasswordInput is left at its default (bit 0x400 of changed2)
        PasswordInput(
            state.isShowPassword,
            state.isClearVerifyCode,
            args.isErrorVerifyCode,
            args.verifyCodeErrorTips,
            placeholderText,
            state.verifyCode,
            onPasswordChange,
            onLoginClick,
            onRegister,
            onPasswordInputAction,
            null,
            currentComposer, 0, 0, 0x400
        )
    }
}

/**
 * Overload taking a navController. It adds nothing of its own and passes every argument to
 * the sign-in navigation host unchanged.
 */
@Composable
internal fun EmailSignInContent(
    navController: NavHostController,
    startDestination: String,
    onSubmit: () -> Unit,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    onInputChange: () -> Unit,
    onEmailChange: () -> Unit,
    onPasswordChange: () -> Unit,
    onLoginClick: () -> Unit,
) {
    // The composer and a zero value are passed explicitly after the nine callbacks and route
    // values.
    AppUtils.SignInNavHost(
        navController,
        startDestination,
        onSubmit,
        onForgotPassword,
        onRegister,
        onInputChange,
        onEmailChange,
        onPasswordChange,
        onLoginClick,
        currentComposer,
        0
    )
}
