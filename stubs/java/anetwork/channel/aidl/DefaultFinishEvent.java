// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// The event that ends a request.
package anetwork.channel.aidl;

import anet.channel.statist.RequestStatistic;

public class DefaultFinishEvent {
    /** Statistics of the finished request. */
    public RequestStatistic a;
    /** Extra statistics collector of the request. */
    public Collector o;

    /** Takes the statistics of a finished request. */
    public interface Collector {
        void l(RequestStatistic statistic);
    }
}
