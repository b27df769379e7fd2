/*
 * Keeps reusable objects in an array used as a stack: acquire pops the top slot and release pushes
 * onto it after checking by identity for duplicates.
 */
package pool

import androidx.core.util.Pools
import pooled.PooledItem

/**
 * Fixed-size object pool backed by an array.
 */
open class ArrayObjectPool<T : Any> : Pools.Pool<T> {
    /**
     * Slots 0 until poolSize hold pooled items, and every slot above them is null.
     */
    var poolSize: Int = 0

    val pool: Array<Any?>

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Returns the most recently released item, or null when the pool is empty, and clears that
     * slot.
     */
    override fun acquire(): T? {
        if (poolSize > 0) {
            val index = poolSize - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[index] as T
            pool[index] = null
            poolSize--
            return instance
        }
        return null
    }

    // Stores the item without checking whether it is already pooled; ignored when the pool is full.
    fun releaseUnchecked(item: PooledItem) {
        if (poolSize < pool.size) {
            pool[poolSize] = item
            poolSize++
        }
    }

    /**
     * Scans only the filled slots by reference; a repeated instance throws IllegalStateException,
     * and a full pool returns false.
     */
    override fun release(instance: T): Boolean {
        var inPool = false
        for (i in 0 until poolSize) {
            if (pool[i] === instance) {
                inPool = true
                break
            }
        }
        check(!inPool) { "Already in the pool!" }
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            return true
        }
        return false
    }
}
