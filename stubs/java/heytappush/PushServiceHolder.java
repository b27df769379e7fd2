// Stub: stands in for the singleton holder of the OPPO/HeyTap push SDK's push service (not served); plain stand-in.
package heytappush;

public final class PushServiceHolder {
    public static final PushService instance = new PushService();

    private PushServiceHolder() {
    }
}
