/*
 * Cache lookup key combining a resources theme with a resource id.
 */
package app.compose.cache

import android.content.res.Resources

data class Key(
    val theme: Resources.Theme,
    val id: Int
)
