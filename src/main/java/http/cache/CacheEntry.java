/*
 * One cached HTTP response body with its validator, timing and header fields, marked Serializable.
 */
package http.cache;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class CacheEntry implements Serializable {
    public byte[] data;
    public String etag;
    public long lastModified;
    public Map<String, List<String>> responseHeaders;
    public long serverDate;
    public long ttl;
}
