/*
 * Always resolves to Size.ORIGINAL. Any two instances are equal and share one hash.
 */
package app.size

import coil.j_2

class OriginalSizeResolver : SizeResolver {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is OriginalSizeResolver &&
                Size.ORIGINAL == Size.ORIGINAL
    }

    override fun hashCode(): Int {
        return Size.ORIGINAL.hashCode()
    }

    override fun resolveSize(request: j_2): Any {
        return Size.ORIGINAL
    }
}
