/*
 * Callback contract taking a cache key and header map, returning a boolean.
 */
package http.cache;

import java.util.Map;

public interface CacheHandler {
    boolean handleCache(String key, Map headers);
}
