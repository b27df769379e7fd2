/*
 * Read-only List whose add, set, remove and builder methods are declared to return results rather
 * than change this list.
 */
package immutablecollections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.I_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d_2

interface PersistentList<out E> : List<E>, Collection<E> {
    fun removeAt(index: Int): PersistentList<E>

    fun addAllPersistent(elements: I_2) : PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun builder() : d_2<@UnsafeVariance E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>
}
