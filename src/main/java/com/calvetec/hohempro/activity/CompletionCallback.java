package com.calvetec.hohempro.activity;

import android.app.Activity;

import app.dialog.GalleryAction;

/** Title-bar back button of a screen (SupportActivity2022 uses kind 5): closes that screen. */
public final class CompletionCallback implements GalleryAction {
    public final Object target;
    public final int kind;

    public CompletionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBack() {
        ((Activity) target).finish();
    }
}
