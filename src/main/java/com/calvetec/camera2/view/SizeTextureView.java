/*
 * A TextureView with two constructors passed through whose measuring is the default TextureView
 * measuring.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class SizeTextureView extends TextureView {

    public SizeTextureView(Context context) {
        super(context);
    }

    public SizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
