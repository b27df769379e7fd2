/*
 * A FrameLayout that builds one child, rectView, in every constructor. The child starts GONE and
 * has ic_object_rect_select_9 as its background, so something else has to position it and make it
 * visible.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvetec.camera2.R;

public class AIOverlayView extends FrameLayout {

    public View rectView;

    public AIOverlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AIOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AIOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from all three constructors, so rectView is never null after construction and is always
     * the first child.
     */
    public final void initView(Context context) {
        rectView = new View(context);
        rectView.setVisibility(GONE);
        rectView.setBackgroundResource(R.mipmap.ic_object_rect_select_9);
        addView(rectView);
    }

    public void setDrawFace(boolean drawface) {

    }

    public void setDrawObject(boolean drawObject) {

    }


}
