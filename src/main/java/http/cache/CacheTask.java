/*
 * Pairs the request field with the CacheHandler meant for it.
 */
package http.cache;

public final class CacheTask implements Comparable {
    public final anet.channel.b.a_2 request;
    public final CacheHandler handler;

    public CacheTask(anet.channel.b.a_2 request, CacheHandler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for other types; otherwise every pair of tasks
        // compares equal, so sorting imposes no order.
        CacheTask other = (CacheTask) obj;
        return 0;
    }
}
