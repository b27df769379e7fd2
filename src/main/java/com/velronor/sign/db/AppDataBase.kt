package com.velronor.sign.db

import androidx.room.RoomDatabase
import userprofile.UserProfileDaoImpl

/** The account database ("VelronorDataBase"): the signed-in user's profile. */
abstract class AppDataBase : RoomDatabase() {
    abstract fun userProfileDao(): UserProfileDaoImpl
}
