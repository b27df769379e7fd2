// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Network detection.
package anet.channel.detect;

public final class n_2 {
    private n_2() {
    }

    /** Feeds a finished request to network detection; nothing is detected here. */
    public static void a(Object statistic) {
    }
}
