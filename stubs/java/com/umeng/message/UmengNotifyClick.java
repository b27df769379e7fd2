// Stub: stands in for a class of the Umeng push SDK (com.umeng.umsdk:push is not served); plain stand-in.
// Handles the tap on a notification that opened an activity.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    /** Called from the activity's onCreate with its starting intent. */
    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    /** Called from the activity's onNewIntent. */
    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    /** The tapped notification's message: the JSON in the intent's "body" extra. */
    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "message body is not JSON: " + e.getMessage());
        }
    }

    public abstract void onMessage(UMessage message);
}
