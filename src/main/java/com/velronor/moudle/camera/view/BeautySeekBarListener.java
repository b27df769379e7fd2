package com.velronor.moudle.camera.view;

import android.content.Context;
import android.widget.SeekBar;

/**
 * Stores a beauty slider of {@link BeautifulFaceView} when the user moves it: kind 0 is the thin-face
 * bar (BEAUTIFUL_THIN_FACE), any other kind the big-eye bar (BEAUTIFUL_BIG_EYE). The panel reads
 * both back from the same preferences.
 */
public final class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BeautifulFaceView view;
    public final int kind;

    public BeautySeekBarListener(BeautifulFaceView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        String key = kind == 0 ? "BEAUTIFUL_THIN_FACE" : "BEAUTIFUL_BIG_EYE";
        view.getContext().getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                .edit().putFloat(key, progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
