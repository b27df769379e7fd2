/*
 * MutableMap that produces a PersistentMap through build().
 */
package immutablecollections

interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
    fun build(): PersistentMap<K, V>
}
