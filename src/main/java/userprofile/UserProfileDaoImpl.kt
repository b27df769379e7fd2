package userprofile

import androidx.room.RoomDatabase

class UserProfileDaoImpl(
    val __db: RoomDatabase
) {
    val __insertAdapterOfUserProfileBean: UserProfileInsertAdapter

    val db: RoomDatabase get() = __db

    val database: RoomDatabase get() = __db

    init {
        // One insert adapter is built per DAO instance, at construction.
        this.__insertAdapterOfUserProfileBean = UserProfileInsertAdapter()
    }
}
