package app.mediautil

/** One image step (decode, scale, save) that a worker runs off the UI thread; its result goes to a callback. */
fun interface ImageOperation {
    fun operate(): Any?
}
