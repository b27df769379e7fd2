package androidx.activity

import android.database.sqlite.SQLiteOpenHelper
import app.media4.Adapter
import dbconnection.SqliteConnectionFactory
import sqlitehelper.DbConfig
import sqlitehelper.DbOpenHelper

/**
 * Library code that the shrinker merged into a_2: androidx.sqlite's in-memory connection opener and its
 * framework open-helper factory. It reads the libraries' own classes under shrunk names, so it stays out of the
 * build; the libraries do this work themselves.
 */
class a_2LibraryKinds(@JvmField val I: Any?, @JvmField val l: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.l) {
            // ":memory:" opens a private in-memory SQLite database, not a file. Its data exists
            // only while the connection is open.
            1 -> return (this.I as SqliteConnectionFactory).openLocked(":memory:")

            12 -> {
                val config = this.I as DbConfig
                val name = config.name
                val adapter = Adapter(19)
                val callback = config.errorHandler
                val helper: SQLiteOpenHelper = DbOpenHelper(config.context, config.name, adapter, callback)
                // Write-ahead logging is set before the helper is returned, so it is in place
                // before the helper first opens the database.
                helper.setWriteAheadLoggingEnabled(config.enabled)
                return helper
            }

            else -> throw IllegalStateException("a_2LibraryKinds kind " + this.l)
        }
    }
}
