/*
 * Read-only Map whose single extra member returns a PersistentMapBuilder.
 */
package immutablecollections

interface PersistentMap<K, out V> : Map<K, V> {

    fun builder(): PersistentMapBuilder<K, @UnsafeVariance V>
}
