/*
 * Serves as Room's open delegate for two separate databases, choosing the drafts schema or the
 * user-profile schema by kind. Room calls createAllTables for a new file, onValidateSchema to
 * compare the live table with the expected columns, dropAllTables for destructive recreation,
 * onPreMigrate before migrations and onOpen after the database opens. onOpen is where the matching
 * database's invalidation tracker is started. For each kind, the identity hash passed to the
 * constructor, the hash inserted into room_master_table and the validated column list must stay
 * consistent.
 */
package app.db

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.execSQL
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

import com.velronor.moment.draft.repository.AppDatabase_Impl
import com.velronor.sign.db.AppDataBase_Impl

import androidx.sqlite.SQLiteConnection

// kind 为 0 时对应草稿库（drafts 表），为 1 时对应用户资料库（UserProfileTable 表）
class RoomSchemaDelegate : RoomOpenDelegate {

    /**
     * Set once per constructor, so kind and the concrete type of db always agree. The casts in onOpen()
     * rely on this pairing.
     */
    val kind: Int
    /**
     * Held only so onOpen can start the invalidation tracker; its concrete type is recovered there
     * by cast.
     */
    val db: RoomDatabase

    /**
     * The second argument must equal the hash that createAllTables() writes into room_master_table for kind 0.
     * Changing the drafts schema means updating both strings and the column list in onValidateSchema() together.
     */
    constructor(impl: AppDatabase_Impl) : super(
        1,
        "02f7deea6fdddd56215fbe149114dd1e",
        "45c96dbc70b944f9110f3d0c3790f12e"
    ) {
        // Both databases report schema version 1. If the identity hash changes while the version
        // stays the same, Room refuses to open an existing file.
        kind = 0
        db = impl
    }

    /**
     * The same pairing rule as the drafts constructor applies: this hash must match the value that
     * createAllTables() inserts for kind 1.
     */
    constructor(impl: AppDataBase_Impl) : super(
        1,
        "f1af9247e1075c1d54cf41e911ac4c5b",
        "4762c0ce5b8fb7937b5ddef79b0ffa89"
    ) {
        kind = 1
        db = impl
    }

    /**
     * IF NOT EXISTS means running this on a file that already has the tables leaves existing rows
     * in place.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // 建表，并写入 room_master_table 的 identity hash
        when (kind) {
            0 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`mid` INTEGER NOT NULL, `patternType` TEXT NOT NULL, `title` TEXT, `createTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `templatePath` TEXT, PRIMARY KEY(`mid`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room reads the identity hash back from the row with id 42; INSERT OR REPLACE
                // keeps exactly one such row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02f7deea6fdddd56215fbe149114dd1e')")
            }
            else -> {
                // id is the text primary key and every column is NOT NULL, so a profile missing
                // any field cannot be stored.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileTable` (`videoMaster` INTEGER NOT NULL, `videoMasterCreateVideoPageUrl` TEXT NOT NULL, `sex` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` TEXT NOT NULL, `introduction` TEXT NOT NULL, `countryName` TEXT NOT NULL, `country` INTEGER NOT NULL, `attentions` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `works` INTEGER NOT NULL, `birthday` INTEGER NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `openId` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1af9247e1075c1d54cf41e911ac4c5b')")
            }
        }
    }

    /**
     * Validation relies on TableInfo equality, which compares column names, type affinity,
     * nullability and primary-key position, along with the empty foreign-key and index sets given
     * here. An extra index on the live table therefore also fails validation.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // 检验表结构与实体定义是否一致
        when (kind) {
            0 -> {
                // This must list exactly the columns of the CREATE statement in createAllTables(), with the same
                // types and nullability. title and templatePath are the only entries marked false,
                // matching their lack of NOT NULL.
                val columns = LinkedHashMap<String, TableInfo.Column>()
                // The fourth argument is the primary-key position: 1 for mid and 0 for every other
                // column. The null means no declared default value.
                columns["mid"] = TableInfo.Column("mid", "INTEGER", true, 1, null, 1)
                columns["patternType"] = TableInfo.Column("patternType", "TEXT", true, 0, null, 1)
                columns["title"] = TableInfo.Column("title", "TEXT", false, 0, null, 1)
                columns["createTimestamp"] = TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, 1)
                columns["modifiedTimestamp"] = TableInfo.Column("modifiedTimestamp", "INTEGER", true, 0, null, 1)
                columns["templatePath"] = TableInfo.Column("templatePath", "TEXT", false, 0, null, 1)
                val expected = TableInfo("drafts", columns, LinkedHashSet(), LinkedHashSet())
                val found = TableInfo.read(connection, "drafts")
                // On a mismatch the message carries both table descriptions, and Room fails the
                // open with it.
                return if (expected != found) {
                    RoomOpenDelegate.ValidationResult(false, "drafts(com.velronor.moment.draft.bean.MomentDraft).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    RoomOpenDelegate.ValidationResult(true, null)
                }
            }
            else -> {
                // Same equality check as the drafts branch, except that all 18 columns are
                // non-null to match the create statement.
                val columns = LinkedHashMap<String, TableInfo.Column>()
                columns["videoMaster"] = TableInfo.Column("videoMaster", "INTEGER", true, 0, null, 1)
                columns["videoMasterCreateVideoPageUrl"] =
                    TableInfo.Column("videoMasterCreateVideoPageUrl", "TEXT", true, 0, null, 1)
                columns["sex"] = TableInfo.Column("sex", "INTEGER", true, 0, null, 1)
                columns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
                columns["avatar"] = TableInfo.Column("avatar", "TEXT", true, 0, null, 1)
                // id is the only column at primary-key position 1, matching PRIMARY KEY(`id`) in
                // the create statement.
                columns["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
                columns["introduction"] = TableInfo.Column("introduction", "TEXT", true, 0, null, 1)
                columns["countryName"] = TableInfo.Column("countryName", "TEXT", true, 0, null, 1)
                columns["country"] = TableInfo.Column("country", "INTEGER", true, 0, null, 1)
                columns["attentions"] = TableInfo.Column("attentions", "INTEGER", true, 0, null, 1)
                columns["fans"] = TableInfo.Column("fans", "INTEGER", true, 0, null, 1)
                columns["likes"] = TableInfo.Column("likes", "INTEGER", true, 0, null, 1)
                columns["works"] = TableInfo.Column("works", "INTEGER", true, 0, null, 1)
                columns["birthday"] = TableInfo.Column("birthday", "INTEGER", true, 0, null, 1)
                columns["phone"] = TableInfo.Column("phone", "TEXT", true, 0, null, 1)
                columns["email"] = TableInfo.Column("email", "TEXT", true, 0, null, 1)
                columns["openId"] = TableInfo.Column("openId", "TEXT", true, 0, null, 1)
                columns["token"] = TableInfo.Column("token", "TEXT", true, 0, null, 1)
                val expected = TableInfo("UserProfileTable", columns, LinkedHashSet(), LinkedHashSet())
                val found = TableInfo.read(connection, "UserProfileTable")
                return if (expected != found) {
                    RoomOpenDelegate.ValidationResult(false, "UserProfileTable(com.velronor.sign.bean.UserProfileBean).\n Expected:\n$expected\n Found:\n$found")
                } else {
                    RoomOpenDelegate.ValidationResult(true, null)
                }
            }
        }
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Only the entity table is dropped. room_master_table stays and is rewritten when createAllTables() runs
     * again.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        when (kind) {
            0 -> connection.execSQL("DROP TABLE IF EXISTS `drafts`")
            else -> connection.execSQL("DROP TABLE IF EXISTS `UserProfileTable`")
        }
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Each open starts the invalidation tracker of the matching database, so observed queries
        // learn of table changes. The cast depends on the kind and db pairing set in the
        // constructors.
        when (kind) {
            0 -> (db as AppDatabase_Impl).initInvalidationTracker(connection)
            else -> (db as AppDataBase_Impl).initInvalidationTracker(connection)
        }
    }
}
