package profiles

import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.flow.Flow
import userprofile.UserProfileRepository

/** The stored profiles, re-emitted on every change. */
class QueryAllFlow(val repository: UserProfileRepository) {
    operator fun invoke(): Flow<List<UserProfileBean>> = repository.dao.queryAllFlow()
}
