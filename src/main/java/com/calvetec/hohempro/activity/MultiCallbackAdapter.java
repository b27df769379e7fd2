/*
 * One adapter stands in for several callback interfaces, casting its owner field to whatever type
 * the called method expects. onBack and onDataLoaded branch on mode, while onIndexChanged always
 * treats the owner as a CustomBar and onDialogViewClick always as a SupportActivity, ignoring
 * mode. Whoever builds it must pair owner, mode and the interface it is registered under, or the
 * cast throws when the callback fires.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.view.View;

import app.bluetooth2.BleScannerHolder;
import app.callback.MultiCallback;
import app.callback2.DataCallback;
import app.dialog.GalleryAction;
import app.media4.AppManager;
import app.ui.ToastHelper;
import app.media5.ValueListener;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.Permission.PermissionDialogUtil;
import com.calvetec.hohempro.baselib.view.CustomBar;
import com.calvetec.hohempro.view.PermissionManager;
import com.calvetec.hohempro.view.TipsDialogListener;

import java.util.ArrayList;

public final class MultiCallbackAdapter implements DataCallback, GalleryAction, ValueListener, TipsDialogListener {
    public final int mode;
    public final Object owner;

    public MultiCallbackAdapter(final Object owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onBack() {
        final Object owner = this.owner;
        switch (mode) {
            // Mode 1 pauses playback before finishing, so the player stops within this call.
            case 1: {
                final int initial_VALUE = ExoPlayerActivity.INITIAL_VALUE;
                final ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity)owner;
                exoPlayerActivity.pausePlayer();
                exoPlayerActivity.finish();
                return;
            }
            // Every other mode removes the activity from the app's activity stack before
            // finishing, so the stack no longer holds it after this back press.
            default: {
                final int default_STATE = SupportActivity2022.DEFAULT_STATE;
                final SupportActivity2022 supportActivity2022 = (SupportActivity2022)owner;
                supportActivity2022.getClass();
                AppManager.getInstance().getClass();
                AppManager.activityStack.remove(supportActivity2022);
                supportActivity2022.finish();
                return;
            }
        }
    }

    @Override
    public void onIndexChanged(final int visibility) {
        final int initial_VALUE = ExoPlayerActivity.INITIAL_VALUE;
        final CustomBar customBar = (CustomBar)this.owner;
        // Only 0, the platform's visible value, is passed through; any other value, such as 4,
        // becomes GONE so the bar also gives up its space.
        if (visibility == 0) {
            customBar.setVisibility(visibility);
        }
        else {
            customBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogViewClick(final View view) {
        final int default_FLAG = SupportActivity.TYPE_OFFSET;
        final SupportActivity supportActivity = (SupportActivity)this.owner;
        supportActivity.getClass();
        // The left button only closes the tips dialog; clicks on any other view do nothing.
        if (view.getId() == R.id.dialog_tips_left_btn) {
            supportActivity.dialog.dismiss();
        }
        else if (view.getId() == R.id.dialog_tips_right_btn) {
            try {
                // The right button builds a new-task launcher intent that borrows only the
                // component from the package manager's launch intent for the named package.
                final Intent launchIntentForPackage = supportActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntentForPackage.getComponent());
                supportActivity.startActivity(intent);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                ToastHelper.getInstance().showToast(supportActivity.getApplicationContext(), "跳转失败！但已经帮您复制微信名称。");
                return;
            }
            supportActivity.dialog.dismiss();
        }
    }

    @Override
    public void onDataLoaded(final ArrayList list, final boolean b) {
        final Object owner = this.owner;
        switch (mode) {
            // Mode 0 starts scanning when both permissions are granted; otherwise it shows the
            // refusal dialog with the list passed in.
            case 0: {
                final int unset_CODE = BleConnectActivity.UNSET_CODE;
                final BleConnectActivity bleConnectActivity = (BleConnectActivity)owner;
                bleConnectActivity.getClass();
                PermissionManager.getInstance().getClass();
                if (PermissionManager.isBluetoothAndLocationGranted()) {
                    BleScannerHolder.instance.startScanning();
                    return;
                }
                PermissionDialogUtil.showPermissionRefuseDialog(bleConnectActivity, list);
                return;
            }
            default: {
                // Other modes read the static camera flag and, when it is set, start the camera on
                // the activity held by the MultiCallback owner; when it is not set, no action
                // follows.
                if (PermissionManager.cameraGranted) {
                    ((UserInfoActivity)((MultiCallback)owner).target).startCamera();
                    return;
                }
                ((MultiCallback)owner).getClass();
                return;
            }
        }
    }
}
