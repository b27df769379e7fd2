/*
 * Validates the email sign-up form held in signUpState and either reports one problem or starts
 * submission. Checks run in a fixed order and the first failure wins, writing a flag and message
 * into errorState or opening the protocol dialog. When every check passes it sets the loading flag
 * and hands off to submitSignUp or checkEmail, depending on whether a platform id is present.
 */
package com.velronor.ui.sign.signup.email

import android.os.Build
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils

/**
 * SignUpValidationLambda - Form validation logic
 */
class SignUpValidationLambda(private val viewModel: EmailSignUpViewModel) {

    /**
     * state is a snapshot read once; the submit branch reads its fields after signUpState has been
     * replaced with the loading copy, which differs only in isShowLoading.
     */
    suspend operator fun invoke() {
        val state = viewModel.signUpState.value
        val context = viewModel.appContext

        // Only the first matching branch runs, so one call reports at most one error: password
        // "abc" with verify "abd" trips the password length check, and the mismatch is reported
        // only once both are 6 to 20 characters long.
        when {
            state.phoneNumber.isEmpty() -> {
                // copy keeps every other errorState field, so flags set by earlier calls stay as
                // they were; nothing here clears them.
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorPhoneNumber = true,
                    phoneNumberErrorTips = context.getString(R.string.HH_Account_Email)
                )
            }
            state.password.isEmpty() -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorPassword = true,
                    passwordErrorTips = context.getString(R.string.HH_Account_PswPlaceHolder)
                )
            }
            state.verifyPassword.isEmpty() -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorVerifyPassword = true,
                    verifyPasswordErrorTips = context.getString(R.string.HH_Account_PswPlaceHolder)
                )
            }
            // Lengths 6 through 20 inclusive pass; 5 or 21 characters fail.
            state.password.length < 6 || state.password.length > 20 -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorPassword = true,
                    passwordErrorTips = context.getString(R.string.HH_Account_PasswordTips)
                )
            }
            state.verifyPassword.length < 6 || state.verifyPassword.length > 20 -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorVerifyPassword = true,
                    verifyPasswordErrorTips = context.getString(R.string.HH_Account_PasswordTips)
                )
            }
            state.password != state.verifyPassword -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorVerifyPassword = true,
                    verifyPasswordErrorTips = context.getString(R.string.HH_Account_PasswordMismatch)
                )
            }
            // The email format is checked only after both passwords pass, so an empty address is
            // caught by the first branch and a malformed one only here.
            !viewModel.emailRegex.matches(state.phoneNumber) -> {
                viewModel.errorState.value = viewModel.errorState.value.copy(
                    isErrorPhoneNumber = true,
                    phoneNumberErrorTips = context.getString(R.string.HH_Account_EmailError)
                )
            }
            // A declined agreement opens the protocol dialog, a flag on signUpState, not on errorState.
            !state.agreementProtocol -> {
                viewModel.signUpState.value = viewModel.signUpState.value.copy(
                    isShowProtocolDialog = true
                )
            }
            else -> {
                // The loading flag is set on both submit paths before any request starts.
                viewModel.signUpState.value = viewModel.signUpState.value.copy(
                    isShowLoading = true
                )

                // A non-empty platformID routes to submitSignUp; otherwise the form's email and
                // password go to checkEmail with 0 as the third argument.
                if (state.platformID.isNotEmpty()) {
                    // Platform id present: submit with device id and model
                    val deviceId = state.phoneNumber
                    val deviceType = state.password
                    val platformID = state.platformID
                    // The device id comes from the PHONE_DEVICES_ID preference, falling back to
                    // DeviceUtils.getDeviceId when that is empty; the fallback value is not stored
                    // back here.
                    val id = viewModel.appContext.let { ctx ->
                        var imei = PreferencesUtils.getStringPref(ctx, "PHONE_DEVICES_ID", "")
                        if (imei.isEmpty()) {
                            imei = DeviceUtils.getDeviceId(ctx)
                        }
                        imei
                    }
                    // Build.MODEL is the device model string reported by the platform.
                    val model = Build.MODEL
                    viewModel.submitSignUp(deviceId, deviceType, platformID, id, model)
                } else {
                    val userName = state.phoneNumber
                    val password = state.password
                    viewModel.checkEmail(userName, password, 0)
                }
            }
        }
    }
}
