package com.velronor.ui.sign.signin.phonepassword

import com.velronor.sign.bean.body.PwdSignInBodyBean

/**
 * Executes the password-based authentication API call using user credentials.
 * It packages the phone number, encrypted password, and device identifiers
 * into a [PwdSignInBodyBean] for submission to the backend sign-in service.
 *
 * @param viewModel The [PhoneSignInViewModel] used to access the API service.
 * @param countryCode Dialing prefix or numeric code of the user's region.
 * @param phoneNumber The mobile number used for identification.
 * @param encryptedPassword Encrypted password string.
 * @param deviceNumber Current hardware identifier of the device.
 * @param deviceType Type of the device.
 */
internal class PasswordSignInRequest(
    private val viewModel: PhoneSignInViewModel,
    private val countryCode: Int,
    private val phoneNumber: String,
    private val encryptedPassword: String,
    private val deviceNumber: String,
    private val deviceType: String
) {
    /**
     * The result is returned as Any, so callers must check its type. The password is passed
     * through unchanged, and countryCode becomes its decimal string, so 86 becomes "86".
     */
    suspend operator fun invoke(): Any {
        return  viewModel.apiService
            .signIn(
                PwdSignInBodyBean(
                    countryCode = countryCode.toString(),
                    account = phoneNumber,
                    password = encryptedPassword,
                    deviceNumber = deviceNumber,
                    deviceType = deviceType
                )
            )
    }
}
