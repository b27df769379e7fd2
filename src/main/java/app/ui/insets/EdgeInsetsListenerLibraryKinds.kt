package app.ui.insets

import android.database.Cursor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * datatransport's event-store cursor function (dropped-event counting) that the shrinker merged into
 * EdgeInsetsListener; no project code reaches it, so it stays out of the build as a copy.
 */
class EdgeInsetsListenerLibraryKinds(val target: Any) {

    fun apply(cursor: Any): Any? {
        val c = cursor as Cursor
        val state = target as BleProtocolState
        // Column 0 is read as an int and column 1 as a string for every row, all recorded as
        // MESSAGE_TOO_OLD. An empty cursor records nothing.
        while (c.moveToNext()) {
            state.recordLogEventDropped(c.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, c.getString(1))
        }
        return null
    }
}
