/*
 * Click listener for PrivacyActivity chosen by action: 0 closes the screen, 1 shares the page URL,
 * and any other value reloads the page or shows its error state through loadPageOrShowError.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int action;
    public final PrivacyActivity activity;

    public PrivacyClickListener(PrivacyActivity privacyActivity, int i) {
        this.action = i;
        this.activity = privacyActivity;
    }

    @Override
    public final void onClick(View view) {
        PrivacyActivity privacyActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = PrivacyActivity.DEFAULT_STATE;
                privacyActivity.finish();
                return;
            case 1:
                i = PrivacyActivity.DEFAULT_STATE;
                // Share the page address as plain text through the system chooser
                Intent intent = new Intent("android.intent.action.SEND");
                // Wrapping the intent in a chooser makes the system ask each time which app
                // receives the text, instead of using a saved default.
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TITLE", "\u5206\u4eab\u8be5\u5185\u5bb9");
                intent.putExtra("android.intent.extra.TEXT", privacyActivity.url);
                privacyActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
                return;
            default:
                i = PrivacyActivity.DEFAULT_STATE;
                privacyActivity.loadPageOrShowError();
                return;
        }
    }
}
