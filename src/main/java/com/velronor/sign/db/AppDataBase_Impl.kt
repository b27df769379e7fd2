package com.velronor.sign.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.db.RoomSchemaDelegate
import userprofile.UserProfileDaoImpl
import kotlin.reflect.KClass

/** Room implementation of [AppDataBase]: one table, `UserProfileTable`, read and written by [UserProfileDaoImpl]. */
class AppDataBase_Impl : AppDataBase() {
    /**
     * Built on first access and reused afterwards, so every caller shares one DAO instance.
     */
    val userProfileDaoLazy: Lazy<UserProfileDaoImpl> = lazy { UserProfileDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "UserProfileTable")
    }

    override fun clearAllTables() {
        super.performClear(false, "UserProfileTable")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        linkedMapOf<KClass<*>, List<KClass<*>>>(UserProfileDaoImpl::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = mutableListOf()

    /**
     * Called by the open delegate (RoomSchemaDelegate.onOpen), which lives outside this class and so cannot reach
     * the protected RoomDatabase.internalInitInvalidationTracker itself.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun userProfileDao(): UserProfileDaoImpl = userProfileDaoLazy.value
}
