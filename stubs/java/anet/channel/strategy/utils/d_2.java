// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Address helpers.
package anet.channel.strategy.utils;

public final class d_2 {
    private d_2() {
    }

    /** Whether the address is an IPv6 literal. */
    public static boolean b(String ip) {
        return ip != null && ip.indexOf(':') >= 0;
    }
}
