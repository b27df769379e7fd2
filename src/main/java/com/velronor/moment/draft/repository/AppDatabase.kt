package com.velronor.moment.draft.repository

import androidx.room.e0_2
import app.db.BaseDataDao

/**
 * Abstract database exposing drafts through a single DAO.
 */
abstract class AppDatabase : e0_2() {
    abstract fun draftDao(): BaseDataDao
}
