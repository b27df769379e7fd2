package app.imaging

/** Receives the result of an image operation that ran off the UI thread. */
fun interface BitmapOperationCallback {
    fun onResult(result: Any?)
}
