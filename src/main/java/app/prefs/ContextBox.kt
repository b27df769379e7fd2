/*
 * Boxes one Context instance so it can be passed where an object is expected.
 */
package app.prefs

import android.content.Context

class ContextBox(val context: Context)
