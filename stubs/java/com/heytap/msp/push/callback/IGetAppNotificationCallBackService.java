// Stub: stands in for a class of the OPPO/HeyTap push SDK (no public coordinates, not served); plain stand-in.
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int responseCode, int appSwitch);
}
