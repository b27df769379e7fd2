/*
 * Supplies null as the content type for every list item, whatever its value.
 */
package com.velronor.ui.binddevice

/**
 * Content-type lambda that yields null for every item.
 */
object NullReturnLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = kotlin.run { null }
}
