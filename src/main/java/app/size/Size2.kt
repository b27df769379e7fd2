/*
 * Width and height pair; ORIGINAL leaves both undefined.
 */
package app.size

import coil.size.Dimension

data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    companion object {
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
