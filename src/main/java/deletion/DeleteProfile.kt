package deletion

import userprofile.UserProfileRepository

/** Deletes the stored profile (signing out locally). */
class DeleteProfile(val repository: UserProfileRepository) {
    suspend fun runRoomTransaction() = repository.dao.deleteAll()

    suspend operator fun invoke() = runRoomTransaction()
}
