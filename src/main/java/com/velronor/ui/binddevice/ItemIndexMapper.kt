/*
 * Looks up the item at the given index and returns the lambda's null for it; an out-of-range index
 * throws IndexOutOfBoundsException.
 */
package com.velronor.ui.binddevice

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemIndexMapper(private val contentType: NullReturnLambda, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = contentType(items.get((index as Number).toInt()))
}
