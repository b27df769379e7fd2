/*
 * Writes one text value into a single UserProfileTable column for the row whose id matches. The
 * column is chosen by a numeric code, and the class is run as a function on an open SQLite
 * connection.
 */
package userprofile

import androidx.sqlite.SQLiteConnection

class ProfileFieldUpdater(
    val column: Int,
    val value: String,
    val userId: String
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Code 0 selects avatar and 1 selects name. Every other code, including negatives, selects
        // token. In each branch the value is bound as text to the first placeholder and the user
        // id to the second.
        when (column) {
            0 -> {
                val statement = connection.prepare("UPDATE UserProfileTable SET avatar = ? WHERE id =?")
                try {
                    statement.bindText(1, value)
                    statement.bindText(2, userId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val statement = connection.prepare("UPDATE UserProfileTable SET name = ? WHERE id =?")
                try {
                    statement.bindText(1, value)
                    statement.bindText(2, userId)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare("UPDATE UserProfileTable SET token = ? WHERE id =?")
                try {
                    statement.bindText(1, value)
                    statement.bindText(2, userId)
                    statement.step()
                } finally {
                    // Each branch closes its own statement in a finally block, so a failed step
                    // does not leave it open.
                    statement.close()
                }
            }
        }
    }
}
