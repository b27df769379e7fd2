// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Activity opened by a tapped notification.
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
