/*
 * PopupWindow that adds only a public owner field holding a RecordFinishCallback. The constructor
 * passes its arguments straight to PopupWindow.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import com.velronor.moudle.camera.activity.RecordFinishCallback;

public final class CameraPopupWindow extends PopupWindow {
    public RecordFinishCallback owner;

    public CameraPopupWindow(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
