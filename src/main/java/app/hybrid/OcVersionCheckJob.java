/*
 * Its run method reads the MISC_CONFIG and PLUGIN_CONFIG entries from the ah_2 holder for the
 * context and stores both in a gy message. It wraps that message through hq.a in an hf_2 tagged
 * DailyCheckClientConfig, logs it, and sends it as a Notification through the PushSender
 * singleton.
 */
package app.hybrid;

import android.content.Context;

import com.xiaomi.push.af_2;
import com.xiaomi.push.gg_2;
import com.xiaomi.push.gm;
import com.xiaomi.push.gq;
import com.xiaomi.push.gy;
import com.xiaomi.push.hf_2;
import com.xiaomi.push.hq;
import com.xiaomi.push.service.ah_2;
import com.xiaomi.push.service.ai_2;

import app.logging.DiagLogger;

public final class OcVersionCheckJob extends af_2.a_2 {
	/**
	 * This must be assigned before run, because run uses it without a null check for every lookup
	 * and for the send.
	 */
	public Context context;

	@Override
	public final String a() {
		return "2";
	}

	@Override
	public final void run() {
		Context context = this.context;
		ah_2 configHolder = ah_2.a(context);
		gy checkMessage = new gy();
		checkMessage.a(ai_2.a(configHolder, gm.MISC_CONFIG));
		checkMessage.b(ai_2.a(configHolder, gm.PLUGIN_CONFIG));
		hf_2 notification = new hf_2("-1", false);
		notification.c(gq.DailyCheckClientConfig.a_5);
		notification.a(hq.a(checkMessage));
		DiagLogger.logValue("OcVersionCheckJob", "-->check version: checkMessage=", checkMessage);
		PushSender.getInstance(context).send(notification, gg_2.Notification, null);
	}
}
