/*
 * Binds one Context so callers can store and read boolean preferences through PreferencesUtils
 * without passing the context on every call.
 */
package app.prefs

import android.content.Context
import logging.PreferencesUtils

class BooleanPreferences(private val context: Context) {

    fun putBoolean(key: String, value: Boolean) {
        PreferencesUtils.putBooleanPref(context, key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return PreferencesUtils.getBooleanPref(context, key, defaultValue)
    }
}
