/*
 * A dialog whose window fills the screen width and wraps its content height each time it is shown.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.view.ViewGroup;

public final class FullWidthDialog extends BaseDialog {
    @Override
    public final void show() {
        super.show();
        // Set after super.show(), once the window exists.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FullWidthDialog(Context ctx) {
        super(ctx);
    }
}
