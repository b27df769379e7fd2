/*
 * Checks the phone sign-up form inside viewModelScope and stops at the first failing check,
 * writing that field's flag and message into errorState. Field flags are copied from
 * currentErrorState, and form flags from currentFormState. If every check passes, a non-empty
 * platformID sends the form to bindPhoneAccount; otherwise it goes to registerAccountWithCode.
 * Both calls get a device id and Build.MODEL.
 */
package com.velronor.ui.sign.signup.phone

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import kotlinx.coroutines.launch
import logging.PreferencesUtils

/**
 * Handles phone sign-up form submission.
 */
fun SignUpPhoneViewModel.phoneSignUpSubmit() = viewModelScope.launch {
    // The when runs only its first true branch, so one submit shows one error. For example, an
    // empty phone number and an empty password report only the phone error.
    when {
        // Validate phone
        formState.value.phoneNumber.isEmpty() -> {
            // copy keeps every other flag and tip already held in currentErrorState and changes
            // only the phone fields.
            errorState.value = currentErrorState.value.copy(
                isErrorPhoneNumber = true,
                phoneNumberErrorTips = context.getString(R.string.HH_Account_PhonePlaceHolder)
            )
        }

        // Validate verification code
        formState.value.verifyCode.isEmpty() -> {
            errorState.value = currentErrorState.value.copy(
                isErrorVerifyCode = true,
                verifyCodeErrorTips = context.getString(R.string.HH_Account_CodePlaceHolder)
            )
        }

        // Validate password
        formState.value.password.isEmpty() -> {
            errorState.value = currentErrorState.value.copy(
                isErrorPassword = true,
                passwordErrorTips = context.getString(R.string.HH_Account_PswPlaceHolder)
            )
        }

        // Validate verify password
        formState.value.verifyPassword.isEmpty() -> {
            errorState.value = currentErrorState.value.copy(
                isErrorVerifyPassword = true,
                verifyPasswordErrorTips = context.getString(R.string.HH_Account_PswPlaceHolder)
            )
        }

        // Validate verifyCodeId
        formState.value.verifyCodeId.isEmpty() -> {
            // This branch is reached when a code was typed but no SMS id is stored. It reports on
            // the verify-code field with the SMS error text, not the placeholder.
            errorState.value = currentErrorState.value.copy(
                isErrorVerifyCode = true,
                verifyCodeErrorTips = context.getString(R.string.HH_Account_SMSError)
            )
        }

        // Validate password length
        formState.value.password.length < 6 || formState.value.password.length > 20 -> {
            // The accepted length is 6 to 20 inclusive, so a 5-character password fails and a
            // 20-character one passes.
            errorState.value = currentErrorState.value.copy(
                isErrorPassword = true,
                passwordErrorTips = context.getString(R.string.HH_Account_PasswordTips)
            )
        }

        // Validate verify password length
        formState.value.verifyPassword.length < 6 || formState.value.verifyPassword.length > 20 -> {
            errorState.value = currentErrorState.value.copy(
                isErrorVerifyPassword = true,
                verifyPasswordErrorTips = context.getString(R.string.HH_Account_PasswordTips)
            )
        }

        // Validate password match
        formState.value.password != formState.value.verifyPassword -> {
            // Equality is checked only after both entries passed the length checks, and a mismatch
            // is shown on the verify field.
            errorState.value = currentErrorState.value.copy(
                isErrorVerifyPassword = true,
                verifyPasswordErrorTips = context.getString(R.string.HH_Account_PasswordMismatch)
            )
        }

        // Validate agreement
        !formState.value.agreementProtocol -> {
            // An unticked agreement raises no field error; it opens the protocol dialog and sends
            // no request.
            formState.value = currentFormState.value.copy(isShowProtocolDialog = true)
        }

        // Validation passed
        else -> {
            formState.value = currentFormState.value.copy(agreementProtocol = true)

            // Handle three-party login (bind account)
            if (formState.value.platformID.isNotEmpty()) {
                // The bind arguments are positional: phone code, country id as text, phone number,
                // password, SMS id, SMS code, platformID, device id, model.
                bindPhoneAccount(
                    formState.value.phoneCode, formState.value.countryID.toString(),
                    formState.value.phoneNumber, formState.value.password,
                    formState.value.verifyCodeId, formState.value.verifyCode,
                    formState.value.platformID, PreferencesUtils.getStringPref(context, "PHONE_DEVICES_ID", "")!!.ifEmpty {
                        // An empty stored PHONE_DEVICES_ID falls back to DeviceUtils.getDeviceId,
                        // and the !! throws if that returns null.
                        DeviceUtils.getDeviceId(context)
                    }!!, Build.MODEL
                )
            } else {
                // Normal registration
                registerAccountWithCode(
                    phoneCode = 3,
                    account = formState.value.phoneNumber,
                    countryCode = formState.value.phoneCode.toString(),
                    countryID = formState.value.countryID.toString(),
                    password = formState.value.password,
                    smsId = formState.value.verifyCodeId,
                    smsCode = formState.value.verifyCode,
                    devicesId = PreferencesUtils.getStringPref(context, "PHONE_DEVICES_ID", "")!!.ifEmpty {
                        // This is the same device-id lookup and fallback as the bind branch.
                        DeviceUtils.getDeviceId(context)
                    }!!,
                    devicesType = Build.MODEL
                )
            }
        }
    }
}
