/*
 * Holds an Intent together with a PushMessageReceiver in final fields. Note that the constructor
 * takes the intent first and the receiver second.
 */
package app.hybrid;

import android.content.Intent;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public final class ReceiverIntent {
	public final PushMessageReceiver receiver;
	public final Intent intent;

	public ReceiverIntent(Intent intent, PushMessageReceiver receiver) {
		this.receiver = receiver;
		this.intent = intent;
	}
}
