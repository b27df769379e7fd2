package com.velronor.ui.sign.signup.phone

/**
 * Sends SMS verification code.
 */
suspend fun SignUpPhoneViewModel.sendSmsCodeRequest(countryCode: Int, phoneNumber: String) = apiService.sendSmsCode(countryCode, phoneNumber)
