/*
 * Carries a single Context reference so code can pass it around as one object.
 */
package app.prefs

import android.content.Context

class ContextHolder(val context: Context)
