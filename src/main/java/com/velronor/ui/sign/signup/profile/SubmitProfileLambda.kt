/*
 * Suspends on the profile API service's saveProfile with the birthday timestamp, nickname, sex and
 * avatar, and returns its result.
 */
package com.velronor.ui.sign.signup.profile

class SubmitProfileLambda(
    private val viewModel: ProfileViewModel,
    private val birthday: Long,
    private val name: String,
    private val sex: Int,
    private val avatar: String
) {
    suspend fun invoke() = viewModel.userProfileApiService.saveProfile(
        birthday,
        name,
        sex,
        avatar
    )
}
