package app.db

import androidx.room.e0_2
import androidx.room.f0_2
import androidx.room.g0_2
import androidx.room.util.h_2
import androidx.room.util.l_2
import androidx.room.util.m_2

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.draft.repository.AppDatabase_Impl
import com.velronor.sign.db.AppDataBase_Impl

import androidx.sqlite.SQLiteConnection

// kind 为 0 时对应草稿库（drafts 表），为 1 时对应用户资料库（UserProfileTable 表）
class RoomSchemaDelegate : g0_2 {

    /**
     * Set once per constructor, so kind and the concrete type of db always agree. The casts in a()
     * rely on this pairing.
     */
    val kind: Int
    val db: e0_2

    /**
     * The second argument must equal the hash that l() writes into room_master_table for kind 0.
     * Changing the drafts schema means updating both strings and the column list in d() together.
     */
    constructor(impl: AppDatabase_Impl) : super(
        1,
        "02f7deea6fdddd56215fbe149114dd1e",
        "45c96dbc70b944f9110f3d0c3790f12e"
    ) {
        kind = 0
        db = impl
    }

    /**
     * The same pairing rule as the drafts constructor applies: this hash must match the value that
     * l() inserts for kind 1.
     */
    constructor(impl: AppDataBase_Impl) : super(
        1,
        "f1af9247e1075c1d54cf41e911ac4c5b",
        "4762c0ce5b8fb7937b5ddef79b0ffa89"
    ) {
        kind = 1
        db = impl
    }

    override fun l(connection: SQLiteConnection) {
        // 建表，并写入 room_master_table 的 identity hash
        when (kind) {
            0 -> {
                // IF NOT EXISTS keeps an existing drafts table, and its rows, if creation runs
                // again.
                a4_2.r(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `drafts` (`mid` INTEGER NOT NULL, `patternType` TEXT NOT NULL, `title` TEXT, `createTimestamp` INTEGER NOT NULL, `modifiedTimestamp` INTEGER NOT NULL, `templatePath` TEXT, PRIMARY KEY(`mid`))"
                )
                // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites
                // it, so rerunning creation never leaves two hashes.
                a4_2.r(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                a4_2.r(
                    connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02f7deea6fdddd56215fbe149114dd1e')"
                )
            }
            else -> {
                a4_2.r(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `UserProfileTable` (`videoMaster` INTEGER NOT NULL, `videoMasterCreateVideoPageUrl` TEXT NOT NULL, `sex` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` TEXT NOT NULL, `introduction` TEXT NOT NULL, `countryName` TEXT NOT NULL, `country` INTEGER NOT NULL, `attentions` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `works` INTEGER NOT NULL, `birthday` INTEGER NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `openId` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )
                a4_2.r(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                a4_2.r(
                    connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1af9247e1075c1d54cf41e911ac4c5b')"
                )
            }
        }
    }

    override fun d(connection: SQLiteConnection): f0_2 {
        // 检验表结构与实体定义是否一致
        when (kind) {
            0 -> {
                // This must list exactly the columns of the CREATE statement in l(), with the same
                // types and nullability. title and templatePath are the only entries marked false,
                // matching their lack of NOT NULL.
                val columns = LinkedHashMap<String, h_2>()
                columns["mid"] = h_2("mid", 1, 1, "INTEGER", true, null)
                columns["patternType"] = h_2("patternType", 0, 1, "TEXT", true, null)
                columns["title"] = h_2("title", 0, 1, "TEXT", false, null)
                columns["createTimestamp"] = h_2("createTimestamp", 0, 1, "INTEGER", true, null)
                columns["modifiedTimestamp"] = h_2("modifiedTimestamp", 0, 1, "INTEGER", true, null)
                columns["templatePath"] = h_2("templatePath", 0, 1, "TEXT", false, null)
                val expected = m_2("drafts", columns, LinkedHashSet(), LinkedHashSet())
                // This reads the table as it actually exists on this connection. Any difference
                // from expected, such as an extra or missing column, fails validation.
                val found = l_2.e(connection, "drafts")
                return if (expected != found) {
                    // On a mismatch the message carries both schemas, so the differing column can
                    // be read from the log.
                    f0_2(
                        false,
                        "drafts(com.velronor.moment.draft.bean.MomentDraft).\n Expected:\n$expected\n Found:\n$found"
                    )
                } else {
                    f0_2(true, null)
                }
            }
            else -> {
                val columns = LinkedHashMap<String, h_2>()
                columns["videoMaster"] = h_2("videoMaster", 0, 1, "INTEGER", true, null)
                columns["videoMasterCreateVideoPageUrl"] =
                    h_2("videoMasterCreateVideoPageUrl", 0, 1, "TEXT", true, null)
                columns["sex"] = h_2("sex", 0, 1, "INTEGER", true, null)
                columns["name"] = h_2("name", 0, 1, "TEXT", true, null)
                columns["avatar"] = h_2("avatar", 0, 1, "TEXT", true, null)
                // id is the primary key of this table and is TEXT, so profile rows are keyed by a
                // string value.
                columns["id"] = h_2("id", 1, 1, "TEXT", true, null)
                columns["introduction"] = h_2("introduction", 0, 1, "TEXT", true, null)
                columns["countryName"] = h_2("countryName", 0, 1, "TEXT", true, null)
                columns["country"] = h_2("country", 0, 1, "INTEGER", true, null)
                columns["attentions"] = h_2("attentions", 0, 1, "INTEGER", true, null)
                columns["fans"] = h_2("fans", 0, 1, "INTEGER", true, null)
                columns["likes"] = h_2("likes", 0, 1, "INTEGER", true, null)
                columns["works"] = h_2("works", 0, 1, "INTEGER", true, null)
                columns["birthday"] = h_2("birthday", 0, 1, "INTEGER", true, null)
                columns["phone"] = h_2("phone", 0, 1, "TEXT", true, null)
                columns["email"] = h_2("email", 0, 1, "TEXT", true, null)
                columns["openId"] = h_2("openId", 0, 1, "TEXT", true, null)
                columns["token"] = h_2("token", 0, 1, "TEXT", true, null)
                val expected = m_2("UserProfileTable", columns, LinkedHashSet(), LinkedHashSet())
                val found = l_2.e(connection, "UserProfileTable")
                return if (expected != found) {
                    f0_2(
                        false,
                        "UserProfileTable(com.velronor.sign.bean.UserProfileBean).\n Expected:\n$expected\n Found:\n$found"
                    )
                } else {
                    f0_2(true, null)
                }
            }
        }
    }

    override fun b(connection: SQLiteConnection) {
    }

    /**
     * Only the entity table is dropped. room_master_table stays and is rewritten when l() runs
     * again.
     */
    override fun I(connection: SQLiteConnection) {
        when (kind) {
            0 -> a4_2.r(connection, "DROP TABLE IF EXISTS `drafts`")
            else -> a4_2.r(connection, "DROP TABLE IF EXISTS `UserProfileTable`")
        }
    }

    override fun c(connection: SQLiteConnection) {
        l_2.o(connection)
    }

    override fun o(connection: SQLiteConnection) {
    }

    /**
     * Kind 0 is only ever set together with AppDatabase_Impl, and kind 1 with AppDataBase_Impl, so
     * the cast matches.
     */
    override fun a(connection: SQLiteConnection) {
        when (kind) {
            0 -> (db as AppDatabase_Impl).f(connection)
            else -> (db as AppDataBase_Impl).f(connection)
        }
    }
}
