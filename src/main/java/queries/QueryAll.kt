package queries

import com.velronor.sign.bean.UserProfileBean
import userprofile.UserProfileRepository

/** The stored profiles, read once. */
class QueryAll(val repository: UserProfileRepository) {
    suspend operator fun invoke(): List<UserProfileBean> = repository.dao.queryAll()
}
