package avatar

import userprofile.UserProfileRepository

/** Stores a new avatar for the profile with the given id. */
class UpdateAvatar(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: String, id: String) = repository.dao.updateAvatar(value, id)
}
