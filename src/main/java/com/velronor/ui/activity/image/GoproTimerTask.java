package com.velronor.ui.activity.image;

/** Event: shows or hides the storage permission dialog. */
public final class GoproTimerTask extends ImageScreenKt {
    public static final GoproTimerTask instance = new GoproTimerTask();

    private GoproTimerTask() {
    }
}
