/*
 * Resolves any request to a square whose sides both equal the larger screen dimension; a 1080×2400
 * display gives 2400×2400. Equality rests on the context alone.
 */
package app.size

import android.content.Context
import coil.j_2

class DisplayMetricsSizeResolver(val context: Context) : SizeResolver {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplayMetricsSizeResolver &&
                context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

    override fun resolveSize(request: j_2): Any {
        val resources = context.resources
        return resources.displayMetrics.run {
            // Both sides take the larger screen dimension
            val dimension = PixelDimension(maxOf(widthPixels, heightPixels))
            Size(dimension, dimension)
        }
    }
}
