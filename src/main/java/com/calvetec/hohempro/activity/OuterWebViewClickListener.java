/*
 * Handles a click on the outer web view activity, choosing its behaviour by the action number
 * fixed at construction. Action 0 runs the activity's network check and action 1 finishes the
 * activity; any other value shares the activity's URL.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.view.View;

public final class OuterWebViewClickListener implements View.OnClickListener {
    public final int action;
    public final OuterWebViewActivity activity;

    public OuterWebViewClickListener(OuterWebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
       OuterWebViewActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    int code = OuterWebViewActivity.DEFAULT_CODE;
                    activity.checkNetwork();
                    return;
                }
            case 1:
                {
                    int code = OuterWebViewActivity.DEFAULT_CODE;
                    activity.finish();
                    return;
                }
            default:
                {
                    int code = OuterWebViewActivity.DEFAULT_CODE;
                    // Any action other than 0 or 1 lands here, for example 2. The page URL goes
                    // out as plain text through the system chooser, with the two escaped strings
                    // as share title and chooser title.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TITLE, "\u5206\u4eab\u8be5\u5185\u5bb9");
                    intent.putExtra(Intent.EXTRA_TEXT, activity.url);
                    activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u5230"));
                    return;
                }
        }
    }
}
