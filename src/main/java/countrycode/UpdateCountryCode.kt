package countrycode

import userprofile.UserProfileRepository

/** Stores a new country code for the profile with the given id. */
class UpdateCountryCode(val repository: UserProfileRepository) {
    suspend operator fun invoke(value: Int, id: String) = repository.dao.updateCountry(value, id)
}
