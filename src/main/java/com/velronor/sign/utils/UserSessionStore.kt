package com.velronor.sign.utils

import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.profile.UserProfileUseCase
import userprofile.UserProfileRepository

/** Loads the signed-in profile from the local profile table; [UserSessionManager] exposes it. */
abstract class UserSessionStore(@JvmField val userProfileUseCase: UserProfileUseCase) {

    @JvmField
    @Volatile
    var currentProfile: UserProfileBean? = null

    /** Reloads the stored profile; null when nobody is signed in. */
    suspend fun refreshProfile() {
        currentProfile = readStoredProfile()
    }

    suspend fun refreshLoginState() = refreshProfile()

    suspend fun refresh() = refreshProfile()

    /** Deletes the stored profile and ends the session. */
    suspend fun logout() {
        userProfileUseCase.deleteProfile.updateInTransaction()
        currentProfile = null
    }

    private suspend fun readStoredProfile(): UserProfileBean? = withContext(Dispatchers.IO) {
        val repository = userProfileUseCase.insertProfile.target as UserProfileRepository
        repository.userProfileDao.db.query("SELECT * FROM UserProfileTable", null).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
            fun number(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
            UserProfileBean().apply {
                videoMaster = number("videoMaster").toInt()
                videoMasterCreateVideoPageUrl = text("videoMasterCreateVideoPageUrl")
                sex = number("sex").toInt()
                name = text("name")
                avatar = text("avatar")
                id = text("id")
                introduction = text("introduction")
                countryName = text("countryName")
                country = number("country").toInt()
                attentions = number("attentions").toInt()
                fans = number("fans").toInt()
                likes = number("likes").toInt()
                works = number("works").toInt()
                birthday = number("birthday")
                phone = text("phone")
                email = text("email")
                openId = text("openId")
                token = text("token")
            }
        }
    }
}
