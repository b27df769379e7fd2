package countryname

import userprofile.UserProfileRepository

/** Stores a new country name for the profile with the given id. */
class UpdateCountryName(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: String, id: String) = repository.dao.updateCountryName(value, id)
}
