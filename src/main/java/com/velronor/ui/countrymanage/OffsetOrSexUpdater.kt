/*
 * Two constructors pick between two jobs. The map constructor records a layout y value into a
 * SnapshotStateMap under the key. The string constructor runs an UPDATE of the sex column in
 * UserProfileTable on the SQLiteConnection passed to invoke.
 */
package com.velronor.ui.countrymanage

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.t_2
import appcore.PressEventData
import androidx.sqlite.SQLiteConnection

class OffsetOrSexUpdater : (Any) -> Any {
    private val mode: Int
    private val key: Int
    private val target: Any

    constructor(target: SnapshotStateMap<Int, Float>, key: Int) {
        mode = 0
        this.key = key
        this.target = target
    }

    constructor(key: Int, target: String) {
        mode = 1
        this.key = key
        this.target = target
    }

    /**
     * The parameter holds a LayoutCoordinates in mode 0 and a SQLiteConnection in mode 1; any
     * other type throws ClassCastException.
     */
    override operator fun invoke(bottomPadding: Any): Any {
        return when (mode) {
            0 -> {
                val coordinates = bottomPadding as LayoutCoordinates
                val offsetPx = t_2.b(coordinates)
                val offsetDp = PressEventData.getY(offsetPx)
                @Suppress("UNCHECKED_CAST")
                (target as SnapshotStateMap<Int, Float>).put(key, offsetDp)
                Unit
            }
            else -> {
                val connection = bottomPadding as SQLiteConnection
                val statement = connection.prepare("UPDATE UserProfileTable SET sex = ? WHERE id =?")
                try {
                    // Placeholders are bound by 1-based position in the statement text.
                    statement.bindLong(1, key.toLong())
                    statement.bindText(2, target as String)
                    statement.execute()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
