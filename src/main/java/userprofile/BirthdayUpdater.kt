package userprofile

import sqlite.SqliteConnection

class BirthdayUpdater(
    val birthday: Long,
    val userId: String
) : (SqliteConnection) -> Unit {
    override fun invoke(connection: SqliteConnection) {
        val statement = connection.prepare("UPDATE UserProfileTable SET birthday = ? WHERE id =?")
        // Bind indexes are 1-based. The statement is closed even if binding or step throws.
        try {
            statement.bindLong(1, birthday)
            statement.bindText(2, userId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
