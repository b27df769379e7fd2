// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Network status.
package anet.channel.status;

public final class NetworkStatusHelper {
    private NetworkStatusHelper() {
    }

    /** The system's background data restriction (ConnectivityManager RESTRICT_BACKGROUND_STATUS_*); unknown here. */
    public static int getRestrictBackgroundStatus() {
        return -1;
    }
}
