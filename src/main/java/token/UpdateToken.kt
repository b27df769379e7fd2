package token

import userprofile.UserProfileRepository

/** Stores a new token for the profile with the given id. */
class UpdateToken(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: String, id: String) = repository.dao.updateToken(value, id)
}
