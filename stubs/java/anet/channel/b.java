// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in.
package anet.channel;

public final class b {
    private b() {
    }

    /** A network request. */
    public static class a_2 {
        public String url;
    }
}
