package com.google.firebase.messaging;

import android.content.Context;

import com.calvetec.hohempro.view.PermissionManager;

import java.util.ArrayList;

import app.callback2.DataCallback;
import app.dialog2.PermissionDialog;
import app.dialog2.PermissionDialogListener;

/**
 * App code that the shrinker placed here: the buttons of the permission notice shown before a
 * request by permission names; "next" asks for them, "close" declines and reports what is denied.
 */
public final class u_2 implements PermissionDialogListener {
    public PermissionManager a;
    public Context l;
    public ArrayList<String> I;
    public DataCallback o;

    @Override
    public void onCloseClicked(PermissionDialog dialog) {
        dialog.dismiss();
        o.onDataLoaded(PermissionManager.checkIPermissionState(l, I), I.isEmpty());
    }

    @Override
    public void onNextClicked(PermissionDialog dialog) {
        dialog.dismiss();
        PermissionManager.requestPermissionUnchecked(l, I, o);
    }
}
