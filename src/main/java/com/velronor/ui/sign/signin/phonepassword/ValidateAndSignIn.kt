package com.velronor.ui.sign.signin.phonepassword

import android.os.Build
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import logging.PreferencesUtils

/**
 * Responsible for validating the user's input and initiating the sign-in process.
 * It enforces that both phone number and password are present and that the password meets
 * the length requirement before checking if the user has accepted the privacy policy.
 *
 * ## Validation Sequence
 * - **Phone Number**: Must not be empty (displays `HH_Account_PhonePlaceHolder` on error).
 * - **Verification Code**: Must not be empty (displays `HH_Account_PswPlaceHolder` on error).
 * - **Password Length**: Must be between 6 and 20 characters (displays `HH_Account_PasswordTips` on error).
 * - **Privacy Policy**: If the agreement box is not checked, the protocol dialog is shown instead of signing in.
 *
 * ## Key Dependencies
 * - `applicationContext`: Resolves localized error strings.
 * - `signInWithPhone`: Initiates the authentication request once validation passes.
 *
 * @param viewModel The [PhoneSignInViewModel] containing the state and context.
 */
internal class ValidateAndSignIn(private val viewModel: PhoneSignInViewModel) {

    /**
     * Checks run in order and only the first failing one updates state, so at most one error is
     * reported per call and nothing is sent until every check passes.
     */
    suspend operator fun invoke() {
        when {
            viewModel.mutableState.value.phoneNumber.isEmpty() -> {
                // copy keeps the other error fields as they are; this call only sets a flag and
                // never clears one set earlier.
                viewModel.mutableErrorState.value = viewModel.errorState.value.copy(
                    isErrorPhoneNumber = true,
                    phoneNumberErrorTips = viewModel.applicationContext.getString(R.string.HH_Account_PhonePlaceHolder)
                )
            }

            viewModel.mutableState.value.verifyCode.isEmpty() -> {
                viewModel.mutableErrorState.value = viewModel.errorState.value.copy(
                    isErrorVerifyCode = true,
                    verifyCodeErrorTips = viewModel.applicationContext.getString(R.string.HH_Account_PswPlaceHolder)
                )
            }

            // Reached only with a non-empty code, so lengths 6 through 20 inclusive pass; for
            // example, 5 or 21 characters show the length tip.
            viewModel.mutableState.value.verifyCode.length < 6 || viewModel.mutableState.value.verifyCode.length > 20 -> {
                viewModel.mutableErrorState.value = viewModel.errorState.value.copy(
                    isErrorVerifyCode = true,
                    verifyCodeErrorTips = viewModel.applicationContext.getString(R.string.HH_Account_PasswordTips)
                )
            }

            else -> {
                // Without the agreement no request is made; only the protocol dialog flag is
                // raised.
                if (!viewModel.mutableState.value.isAgreementProtocol) {
                    viewModel.mutableState.value =
                        viewModel.state.value.copy(isShowProtocolDialog = true)
                } else {
                    // Loading is raised before the request. The values read below come from this
                    // updated state, and the copy left its input fields unchanged.
                    viewModel.mutableState.value = viewModel.state.value.copy(isShowLoading = true)
                    val phone = viewModel.mutableState.value.phoneNumber
                    val code = viewModel.mutableState.value.verifyCode
                    val phoneCode = viewModel.mutableState.value.phoneCode
                    // The device model string is sent as deviceId, while the stored or derived id
                    // goes separately as oldDeviceId.
                    var deviceId = Build.MODEL
                    var oldDeviceId = PreferencesUtils.getStringPref(
                        viewModel.applicationContext,
                        "PHONE_DEVICES_ID",
                        ""
                    )
                    // No stored id yet: derive one from the device
                    if (oldDeviceId.isEmpty()) {
                        oldDeviceId =
                            DeviceUtils.getDeviceId(viewModel.applicationContext)
                    }

                    viewModel.signInWithPhone(
                        phone = phone,
                        code = code,
                        countryCode = phoneCode,
                        deviceId = deviceId,
                        oldDeviceId = oldDeviceId
                    )


                }
            }
        }
    }


}
