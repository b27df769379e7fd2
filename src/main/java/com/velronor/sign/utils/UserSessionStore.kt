package com.velronor.sign.utils

import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.runBlocking
import user.profile.UserProfileUseCase

/** Loads the signed-in profile from the local profile table; [UserSessionManager] exposes it. */
abstract class UserSessionStore(@JvmField val userProfileUseCase: UserProfileUseCase) {

    @JvmField
    @Volatile
    var currentProfile: UserProfileBean? = runBlocking { readStoredProfile() }

    /** Reloads the stored profile; null when nobody is signed in. */
    suspend fun refreshProfile() {
        currentProfile = readStoredProfile()
    }

    suspend fun refreshLoginState() = refreshProfile()

    suspend fun refresh() = refreshProfile()

    /** Deletes the stored profile and ends the session. */
    suspend fun logout() {
        userProfileUseCase.deleteProfile.runRoomTransaction()
        currentProfile = null
    }

    /** [logout] for callers that cannot suspend. */
    fun logoutBlocking() = runBlocking { logout() }

    private suspend fun readStoredProfile(): UserProfileBean? = userProfileUseCase.queryAll().firstOrNull()
}
