/*
 * Supplies Room with the INSERT OR REPLACE statement for UserProfileTable and binds each
 * UserProfileBean into it. Room prepares createQuery once and calls bind for every entity
 * inserted.
 */
package userprofile

import com.velronor.sign.bean.UserProfileBean

import androidx.room.EntityInsertAdapter

import androidx.sqlite.SQLiteStatement

class UserProfileInsertAdapter : EntityInsertAdapter<UserProfileBean>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `UserProfileTable` (`videoMaster`,`videoMasterCreateVideoPageUrl`,`sex`,`name`," +
            "`avatar`,`id`,`introduction`,`countryName`,`country`,`attentions`,`fans`,`likes`,`works`,`birthday`," +
            "`phone`,`email`,`openId`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * The indices start at 1 and must follow the column order in createQuery. For example, index 6
     * is id and index 14 is birthday. Int fields are widened to Long, while birthday is already a
     * Long.
     */
    public override fun bind(statement: SQLiteStatement, entity: UserProfileBean) {
        statement.bindLong(1, entity.videoMaster.toLong())
        statement.bindText(2, entity.videoMasterCreateVideoPageUrl)
        statement.bindLong(3, entity.sex.toLong())
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.avatar)
        statement.bindText(6, entity.id)
        statement.bindText(7, entity.introduction)
        statement.bindText(8, entity.countryName)
        statement.bindLong(9, entity.country.toLong())
        statement.bindLong(10, entity.attentions.toLong())
        statement.bindLong(11, entity.fans.toLong())
        statement.bindLong(12, entity.likes.toLong())
        statement.bindLong(13, entity.works.toLong())
        statement.bindLong(14, entity.birthday)
        statement.bindText(15, entity.phone)
        statement.bindText(16, entity.email)
        statement.bindText(17, entity.openId)
        statement.bindText(18, entity.token)
    }
}
