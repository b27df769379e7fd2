/*
 * Wraps one Context value for code that expects it passed as an object.
 */
package app.prefs

import android.content.Context

class ContextCarrier(val context: Context)
