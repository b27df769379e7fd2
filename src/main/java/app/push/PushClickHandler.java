/*
 * Handles a tapped push notification by turning its raw payload into a string and logging it. When
 * the payload is not empty, it runs a DispatchRunnable with code 3 and the payload on the
 * activity's UI thread.
 */
package app.push;

import android.text.TextUtils;

import com.velronor.push.MfrMessageActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import app.task3.DispatchRunnable;

public final class PushClickHandler extends UmengNotifyClick {

	public final MfrMessageActivity activity;

	public PushClickHandler(MfrMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessage(UMessage uMessage) {
		String body = uMessage.getRaw().toString();
		MediaFileUtils.logDebug("MfrMessageActivity", "onMessage: body = " + body);
		if (!TextUtils.isEmpty(body)) {
			activity.runOnUiThread(new DispatchRunnable(3, this, body));
		}
	}

}
