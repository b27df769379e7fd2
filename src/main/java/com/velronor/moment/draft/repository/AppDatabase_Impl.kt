/*
 * Concrete Room database that gives Room a RoomSchemaDelegate for opening, declares no
 * auto-migrations or migration specs, and tracks invalidation over the single "drafts" table. The
 * DAO is built lazily on the first draftDao() call and then reused. clearAllTables empties that
 * same table. Tracker set-up is protected in RoomDatabase, so the open delegate reaches it through
 * initInvalidationTracker once a connection exists.
 */
package com.velronor.moment.draft.repository

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.BaseDataDao
import db.BaseDataDao_Impl
import app.db.RoomSchemaDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built once with this database on first access and cached, so every draftDao() call returns
     * the same instance.
     */
    val draftDaoLazy: Lazy<BaseDataDao> = lazy { BaseDataDao_Impl(this) }
    override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()
    /**
     * Lists BaseDataDao with an empty list, meaning it requires no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        linkedMapOf<KClass<*>, List<KClass<*>>>(BaseDataDao::class to emptyList())
    override fun createInvalidationTracker(): InvalidationTracker {
        val map1 = mutableMapOf<String, String>()
        val map2 = mutableMapOf<String, Set<String>>()
        // Both maps are empty: "drafts" is tracked as a plain table, with no shadow tables and no
        // views.
        return InvalidationTracker(this, map1, map2, "drafts")
    }

    override fun clearAllTables() {
        // Passing false for foreign keys means Room does no foreign-key handling while deleting
        // the rows of drafts.
        super.performClear(false, "drafts")
    }

    /** Lets the open delegate (RoomSchemaDelegate.onOpen) reach the protected tracker set-up. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
    override fun draftDao(): BaseDataDao = draftDaoLazy.value
}
