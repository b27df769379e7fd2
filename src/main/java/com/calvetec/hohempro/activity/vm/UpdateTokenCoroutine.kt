package com.calvetec.hohempro.activity.vm


suspend fun UserProfileViewModel.updateToken(
    newToken: String,
    userId: String
) {

    // When userProfile is null these in-memory updates are skipped, but the database write still
    // runs.
    userProfileAPI.userProfile?.token = newToken
    userProfileAPI.userProfile?.id = userId
    // Persist the new token for this user id
    userProfileUseCase.updateToken(newToken, userId)
}
