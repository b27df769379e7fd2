/*
 * Runs acquire and release under one lock so concurrent calls don't interleave on the array.
 */
package pool

class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) : ArrayObjectPool<T>(maxPoolSize) {
    val lock = Any()

    override fun acquire(): T? = synchronized(lock) { super.acquire() }

    override fun release(instance: T): Boolean = synchronized(lock) { super.release(instance) }
}
