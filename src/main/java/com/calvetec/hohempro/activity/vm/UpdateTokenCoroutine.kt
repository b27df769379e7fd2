package com.calvetec.hohempro.activity.vm

import androidx.room.util.performSuspending
import userprofile.ProfileFieldUpdater
import userprofile.UserProfileLocalDataSource

suspend fun UserProfileViewModel.updateToken(
    newToken: String,
    userId: String
) {

    // When userProfile is null these in-memory updates are skipped, but the database write still
    // runs.
    userProfileAPI.userProfile?.token = newToken
    userProfileAPI.userProfile?.id = userId
    // Persist the new token and user id in a write transaction
    val dao = (userProfileUseCase.repository.localSource as UserProfileLocalDataSource).dao
    performSuspending(dao.db, false, true, ProfileFieldUpdater(2, newToken, userId))
}
