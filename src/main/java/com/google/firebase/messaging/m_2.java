package com.google.firebase.messaging;

import android.content.Context;

import com.calvetec.hohempro.view.PermissionManager;

import java.util.ArrayList;

import app.callback2.DataCallback;
import dialogs.PermissionGrantListener;

/**
 * App code that the shrinker placed here: the end of a permission request by names (kind 6, from
 * PermissionManager.requestPermissionUnchecked). It reports the permissions still denied, as
 * IPermissions, and whether all were granted.
 */
public final class m_2 implements PermissionGrantListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public m_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPermissionsGranted(ArrayList<String> list) {
        Context context = (Context) a;
        ArrayList<String> requested = (ArrayList<String>) b;
        DataCallback callback = (DataCallback) c;
        callback.onDataLoaded(PermissionManager.checkIPermissionState(context, requested), list.isEmpty());
    }
}
