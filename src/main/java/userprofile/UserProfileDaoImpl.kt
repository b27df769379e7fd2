package userprofile

import androidx.room.RoomDatabase

class UserProfileDaoImpl(
    val __db: RoomDatabase
) {
    val __insertAdapterOfUserProfileBean: UserProfileInsertAdapter

    init {
        // One insert adapter is built per DAO instance, at construction.
        this.__insertAdapterOfUserProfileBean = UserProfileInsertAdapter()
    }
}
