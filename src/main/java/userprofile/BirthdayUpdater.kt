/*
 * Sets the birthday of the UserProfileTable row whose id matches, as a function run on an open
 * SQLite connection.
 */
package userprofile

import androidx.sqlite.SQLiteConnection

class BirthdayUpdater(
    val birthday: Long,
    val userId: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE UserProfileTable SET birthday = ? WHERE id =?")
        try {
            statement.bindLong(1, birthday)
            statement.bindText(2, userId)
            statement.step()
        } finally {
            // The statement is closed even if binding or stepping throws.
            statement.close()
        }
    }
}
