/*
 * Reads and writes UserProfileTable through a RoomDatabase. Each read and write switches to the IO
 * dispatcher. Reads turn every cursor row into a UserProfileBean through readProfile. Writes go
 * through write, which runs raw SQL with bound arguments inside a transaction. The flow variant
 * re-runs the full query whenever Room's invalidation tracker reports a change to the table.
 */
package userprofile

import android.database.Cursor
import androidx.room.RoomDatabase
import com.velronor.sign.bean.UserProfileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserProfileDaoImpl(
    val __db: RoomDatabase
) {
    /**
     * Created here for Room's adapter-based inserts. The insert method below builds its own
     * statement instead.
     */
    val insertAdapter: UserProfileInsertAdapter

    val db: RoomDatabase get() = __db

    val database: RoomDatabase get() = __db

    init {
        this.insertAdapter = UserProfileInsertAdapter()
    }

    /** Every stored profile; empty when nobody is signed in. */
    suspend fun queryAll(): List<UserProfileBean> = withContext(Dispatchers.IO) {
        // use closes the cursor even if reading a row throws.
        __db.query("SELECT * FROM UserProfileTable", null).use { cursor ->
            val list = ArrayList<UserProfileBean>()
            while (cursor.moveToNext()) list.add(readProfile(cursor))
            list
        }
    }

    /** Emits the stored profiles now and after every change of the table. */
    fun queryAllFlow(): Flow<List<UserProfileBean>> =
        __db.invalidationTracker.createFlow(TABLE).map { queryAll() }

    /**
     * Same flow as queryAllFlow, under another name.
     */
    fun observeProfiles(): Flow<List<UserProfileBean>> = queryAllFlow()

    /**
     * The argument array must list fields in the same order as the column list, one per
     * placeholder. INSERT OR REPLACE overwrites a row that conflicts on a key or unique constraint
     * instead of failing.
     */
    suspend fun insert(profile: UserProfileBean) = write(
        "INSERT OR REPLACE INTO `UserProfileTable` (`videoMaster`,`videoMasterCreateVideoPageUrl`,`sex`,`name`," +
            "`avatar`,`id`,`introduction`,`countryName`,`country`,`attentions`,`fans`,`likes`,`works`,`birthday`," +
            "`phone`,`email`,`openId`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        arrayOf(
            profile.videoMaster, profile.videoMasterCreateVideoPageUrl, profile.sex, profile.name, profile.avatar,
            profile.id, profile.introduction, profile.countryName, profile.country, profile.attentions,
            profile.fans, profile.likes, profile.works, profile.birthday, profile.phone, profile.email,
            profile.openId, profile.token
        )
    )

    /**
     * Clears every row. Collectors of queryAllFlow then receive an empty list.
     */
    suspend fun deleteAll() = write("DELETE FROM UserProfileTable", emptyArray())

    suspend fun updateName(name: String, id: String) = update("name", name, id)

    suspend fun updateAvatar(avatar: String, id: String) = update("avatar", avatar, id)

    suspend fun updateSex(sex: Int, id: String) = update("sex", sex, id)

    suspend fun updateBirthday(birthday: Long, id: String) = update("birthday", birthday, id)

    suspend fun updateIntroduction(introduction: String, id: String) = update("introduction", introduction, id)

    suspend fun updateCountry(country: Int, id: String) = update("country", country, id)

    suspend fun updateCountryName(countryName: String, id: String) = update("countryName", countryName, id)

    suspend fun updateToken(token: String, id: String) = update("token", token, id)

    /**
     * Only the column name is pasted into the SQL, and the public callers above pass it only as
     * fixed literals. The value and id are bound as arguments. For example, updateSex(1, "u") runs
     * SET sex = ? WHERE id = ? with the arguments 1 and "u".
     */
    private suspend fun update(column: String, value: Any, id: String) =
        write("UPDATE UserProfileTable SET $column = ? WHERE id = ?", arrayOf(value, id))

    private suspend fun write(sql: String, args: Array<Any?>) = withContext(Dispatchers.IO) {
        // Room sees a write inside runInTransaction, so the invalidation tracker can notify the
        // flow.
        __db.runInTransaction { __db.openHelper.writableDatabase.execSQL(sql, args) }
    }

    private fun readProfile(cursor: Cursor): UserProfileBean {
        // A NULL text column becomes an empty string, and a missing column throws.
        fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column)) ?: ""
        // Integer columns are read as Long. Narrowing them with toInt keeps only the low 32 bits.
        fun number(column: String) = cursor.getLong(cursor.getColumnIndexOrThrow(column))
        return UserProfileBean().apply {
            videoMaster = number("videoMaster").toInt()
            videoMasterCreateVideoPageUrl = text("videoMasterCreateVideoPageUrl")
            sex = number("sex").toInt()
            name = text("name")
            avatar = text("avatar")
            id = text("id")
            introduction = text("introduction")
            countryName = text("countryName")
            country = number("country").toInt()
            attentions = number("attentions").toInt()
            fans = number("fans").toInt()
            likes = number("likes").toInt()
            works = number("works").toInt()
            birthday = number("birthday")
            phone = text("phone")
            email = text("email")
            openId = text("openId")
            token = text("token")
        }
    }

    /**
     * The table name the invalidation tracker watches, so it must match the SQL table name.
     */
    private companion object {
        const val TABLE = "UserProfileTable"
    }
}
