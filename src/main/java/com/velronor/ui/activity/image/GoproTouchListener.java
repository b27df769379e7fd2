package com.velronor.ui.activity.image;

/** Event: shows or hides the save-to-album dialog. */
public final class GoproTouchListener extends ImageScreenKt {
    public static final GoproTouchListener instance = new GoproTouchListener();

    private GoproTouchListener() {
    }
}
