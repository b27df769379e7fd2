package com.calvetec.hohempro.baselib.utils;

/**
 * The tip dialogs of the camera bars; they are the reminder dialogs of UiAudioHelper.
 */
public final class TipsDialogHelper {
    private TipsDialogHelper() {
    }

    public static UiAudioHelper getInstance() {
        return UiAudioHelper.getInstance();
    }
}
