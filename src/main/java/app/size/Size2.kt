package app.size

import app.camera.Logger2

data class Size(
    val width: Logger2,
    val height: Logger2,
) {
    companion object {
        /**
         * JvmField exposes ORIGINAL to Java callers as a plain static field.
         */
        @JvmField
        val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }
}
