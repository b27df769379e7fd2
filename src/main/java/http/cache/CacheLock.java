/*
 * Shares one static list with a read and write lock pair, so readers may overlap while a writer
 * holds them off.
 */
package http.cache;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class CacheLock {
    public static final ArrayList caches = new ArrayList();
    public static final ReentrantReadWriteLock.ReadLock readLock;
    public static final ReentrantReadWriteLock.WriteLock writeLock;


    static {
        // Both locks come from this one instance; locks from separate instances would not exclude
        // each other.
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        readLock = reentrantReadWriteLock.readLock();
        writeLock = reentrantReadWriteLock.writeLock();

    }
}
