package com.velronor.moment.draft.repository

import androidx.room.g0_2
import androidx.room.h_2
import app.db.BaseDataDao
import db.BaseDataDao_Impl
import app.db.RoomSchemaDelegate
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on first access and reused afterwards, so every caller shares one DAO instance.
     */
    val draftDaoLazy: Lazy<BaseDataDao> = lazy { BaseDataDao_Impl(this) }
    override fun o(): g0_2 = RoomSchemaDelegate(this)
    /**
     * No auto-migrations are supplied, and the specs map passed in is ignored.
     */
    override fun l(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()
    override fun b(): Set<*> = mutableSetOf<Any>()
    override fun c(): LinkedHashMap<KClass<*>, List<KClass<*>>> =
        linkedMapOf<KClass<*>, List<KClass<*>>>(BaseDataDao::class to emptyList())
    override fun I(): h_2 {
        val map1 = mutableMapOf<String, String>()
        val map2 = mutableMapOf<String, Set<String>>()
        // Both maps start empty; "drafts" is the only table name passed.
        return h_2(this, map1, map2, "drafts")
    }
    override fun draftDao(): BaseDataDao = draftDaoLazy.value
}
