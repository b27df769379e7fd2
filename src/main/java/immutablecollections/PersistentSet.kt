/*
 * Read-only Set type with no members of its own.
 */
package immutablecollections

interface PersistentSet<out E> : Set<E>, Collection<E>
