package com.calvetec.hohempro.view;

import android.view.View;

/**
 * Told which button of a tips dialog was tapped.
 */
public interface TipsDialogListener {
    void onDialogViewClick(View view);
}
