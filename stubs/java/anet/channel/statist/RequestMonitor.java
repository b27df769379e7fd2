// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// A request statistic prepared for the monitor.
package anet.channel.statist;

public class RequestMonitor {
    public final RequestStatistic statistic;

    public RequestMonitor(RequestStatistic statistic) {
        this.statistic = statistic;
    }
}
