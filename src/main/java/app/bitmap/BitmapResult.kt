/*
 * Pairs a Bitmap with an untyped extras map; toString prints both as "Value(...)".
 */
package app.bitmap

import android.graphics.Bitmap

data class BitmapResult (
    val mBitmap: Bitmap,
    val mExtras: Map<*, *>
) {
    override fun toString(): String {
        return "Value(bitmap=$mBitmap, extras=$mExtras)"
    }
}
