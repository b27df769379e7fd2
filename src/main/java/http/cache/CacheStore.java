/*
 * Key-addressed storage contract for CacheEntry objects, with whole-store clear.
 */
package http.cache;

public interface CacheStore {
    void clear();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);
}
