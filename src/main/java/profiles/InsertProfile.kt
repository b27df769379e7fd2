package profiles

import com.velronor.sign.bean.UserProfileBean
import userprofile.UserProfileRepository

/** Stores the profile of the signed-in user. */
class InsertProfile(val repository: UserProfileRepository) {
    suspend fun saveUserProfile(profile: UserProfileBean) = repository.dao.insert(profile)

    suspend operator fun invoke(profile: UserProfileBean) = saveUserProfile(profile)
}
