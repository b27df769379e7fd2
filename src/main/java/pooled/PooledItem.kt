package pooled

/** An object that is kept in an object pool for reuse. */
interface PooledItem
