/*
 * Abstract Room database that exposes one BaseDataDao; AppDatabase_Impl supplies it.
 */
package com.velronor.moment.draft.repository

import app.db.BaseDataDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun draftDao(): BaseDataDao
}
