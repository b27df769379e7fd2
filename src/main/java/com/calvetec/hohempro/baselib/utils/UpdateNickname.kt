package com.calvetec.hohempro.baselib.utils

import userprofile.UserProfileRepository

/** Stores a new nickname for the profile with the given id. */
class UpdateNickname(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: String, id: String) = repository.dao.updateName(value, id)
}
