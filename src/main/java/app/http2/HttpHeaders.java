/*
 * Holds request headers in a public, serializable LinkedHashMap that callers fill directly.
 * toString prints the map, so headers appear in the order they were added.
 */
package app.http2;

import java.util.TimeZone;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * <请求头>
 */
public final class HttpHeaders implements Serializable {

    private static final long serialVersionUID = 8458647755751403873L;

    public static String sharedValue;

    public LinkedHashMap<String,String> headersMap = new LinkedHashMap<>();

    static {
        TimeZone.getTimeZone("GMT");
    }

    /**
     * <返回String>
     */
    @Override
    public final String toString() {
        return "HttpHeaders{" +
                "headersMap=" + headersMap +
                '}';
    }
}
