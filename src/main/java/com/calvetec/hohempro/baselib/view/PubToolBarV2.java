package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar of the help screens; same parts and listener calls as PubToolBar (back image:
 * onPositive, right support button: onNegative).
 */
public class PubToolBarV2 extends PubToolBar {
    public PubToolBarV2(Context context) {
        super(context);
    }

    public PubToolBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PubToolBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
