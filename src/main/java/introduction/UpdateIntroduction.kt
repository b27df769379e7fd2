package introduction

import userprofile.UserProfileRepository

/** Stores a new introduction for the profile with the given id. */
class UpdateIntroduction(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: String, id: String) = repository.dao.updateIntroduction(value, id)
}
