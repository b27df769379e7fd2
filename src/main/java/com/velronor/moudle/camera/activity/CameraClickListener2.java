/*
 * Dialog button listener whose type picks both the target and the action. Type 0 clears the
 * CameraActivityKt alert dialog reference and dismisses the dialog. Any other type dismisses it,
 * turns off the GalleryFragment adapter's selection mode and calls notifyDataSetChanged, so the
 * list redraws without selection.
 */
package com.velronor.moudle.camera.activity;

import android.content.DialogInterface;

import app.gallery.GalleryFragment;

public final class CameraClickListener2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public CameraClickListener2(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ((CameraActivityKt) target).setAlertDialog(null);
                dialog.dismiss();
                break;

            default:
                // For any non-zero type, target must be a GalleryFragment, or this cast throws
                // ClassCastException.
                GalleryFragment galleryFragment = (GalleryFragment) target;
                dialog.dismiss();

                galleryFragment.galleryAdapter.selectionMode = false;
                galleryFragment.galleryAdapter.notifyDataSetChanged();
        }
    }
}
