package com.velronor.ui.sign.signup.phone

/**
 * Holds the request arguments so the verify-code call can run later as a suspend call.
 */
class SendVerifyCodeLambda(
    private val viewModel: SignUpPhoneViewModel,
    private val countryCode: Int,
    private val phoneNumber: String,
    private val sign: Result<String?>,
) {
    // A failed or missing sign is sent as an empty string
    suspend operator fun invoke() = viewModel.apiService.sendVerifyCode(
        countryCode, phoneNumber, sign.getOrNull() ?: ""
    )
}
