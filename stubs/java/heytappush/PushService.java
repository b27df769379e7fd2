// Stub: stands in for the push service object of the OPPO/HeyTap push SDK (no public coordinates, not served);
// plain stand-in that only holds the app's callbacks and the registration id.
package heytappush;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

public class PushService {
    public volatile ICallBackResultService callbackResultService;
    public volatile ISetAppNotificationCallBackService setNotificationCallback;
    public volatile IGetAppNotificationCallBackService getNotificationCallback;
    /** Registration id from the last successful register command. */
    public volatile String registerId;
}
