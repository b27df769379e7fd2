package birthday

import userprofile.UserProfileRepository

/** Stores a new birthday for the profile with the given id. */
class UpdateBirthday(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: Long, id: String) = repository.dao.updateBirthday(value, id)
}
