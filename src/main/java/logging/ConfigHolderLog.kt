package logging

import android.util.Log

/** Debug log of one named value. */
object ConfigHolderLog {
    @JvmStatic
    fun debugValue(message: String, tag: String, value: Any?) {
        Log.d(tag, message + value)
    }
}
