package gender

import userprofile.UserProfileRepository

/** Stores a new sex for the profile with the given id. */
class UpdateGender(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: Int, id: String) = repository.dao.updateSex(value, id)
}
