/*
 * Dismiss listener that clears the owner's dialog field, so later checks on that field see null.
 * Kind 0 clears MomentPlayView.momentPlayDialog, and any other kind clears
 * PrivatePolicyActivity.dialog. The owner must have the matching type, or the cast throws
 * ClassCastException.
 */
package com.velronor.moudle.camera.view;

import android.content.DialogInterface;

import com.calvetec.hohempro.activity.PrivatePolicyActivity;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;

    public PopupDismissListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((MomentPlayView) this.owner).momentPlayDialog = null;
                return;
            default:
                ((PrivatePolicyActivity) this.owner).dialog = null;
                return;
        }
    }
}
