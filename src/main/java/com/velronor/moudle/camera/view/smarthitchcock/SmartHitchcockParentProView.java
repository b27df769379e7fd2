/*
 * A smaller pro overlay that inflates the same pro layout and sizes only its white frame to the
 * camera preview.
 */
package com.velronor.moudle.camera.view.smarthitchcock;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;

import app.media4.FrameBuilder;

public class SmartHitchcockParentProView extends RelativeLayout {

    public View whiteFrame;

    public SmartHitchcockParentProView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_smart_hitchcock_pro_parent, this);
        initViews();
    }

    public SmartHitchcockParentProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_smart_hitchcock_pro_parent, this);
        initViews();
    }

    public SmartHitchcockParentProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_smart_hitchcock_pro_parent, this);
        initViews();
    }

    /**
     * Each constructor calls this after inflation, because view_white_frame exists only once the
     * layout is inflated; the frame takes the preview width and height read at construction time.
     */
    public final void initViews() {
        whiteFrame = findViewById(R.id.view_white_frame);
        FrameBuilder build = FrameBuilder.getInstance();
        Size previewSize = FrameBuilder.getScaledSize(getContext());
        build.setViewSize(whiteFrame, previewSize.getWidth(), previewSize.getHeight());
    }
}
