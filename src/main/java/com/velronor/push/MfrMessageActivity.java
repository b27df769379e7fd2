/*
 * Shows a fixed layout and hands push intents to a PushClickHandler bound to this activity. The
 * launch intent goes through onCreate and any later intent through onNewIntent, and each step is
 * logged.
 */
package com.velronor.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import app.push.PushClickHandler;

public class MfrMessageActivity extends Activity {

    /**
     * Built with this activity at field initialisation, so each activity instance has its own
     * handler.
     */
    public final PushClickHandler pushHandler = new PushClickHandler(this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MediaFileUtils.log("MfrMessageActivity", "onCreate: ");
        setContentView(com.calvetec.hohempro.baselib.R.layout.mfr_message_layout);
        pushHandler.onCreate(this, getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MediaFileUtils.log("MfrMessageActivity", "onNewIntent: intent = " + intent);
        // A later intent delivered to the running instance goes here instead of to onCreate.
        pushHandler.onNewIntent(intent);
    }
}
