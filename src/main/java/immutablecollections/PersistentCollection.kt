/*
 * Combines PersistentSet with Collection and adds no members of its own.
 */
package immutablecollections

interface PersistentCollection<out E> : PersistentSet<E>, Collection<E>
