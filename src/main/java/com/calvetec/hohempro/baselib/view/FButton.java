package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Flat rounded button drawn from two colours: the face and a darker shadow strip under it.
 */
public class FButton extends AppCompatButton {
    private int buttonColor = 0xFF1F78EE;
    private int shadowColor = 0xFF1456B0;
    private final float cornerRadius;
    private final int shadowHeight;

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public FButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        shadowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        updateBackground();
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        updateBackground();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(shadowColor);
        shadow.setCornerRadius(cornerRadius);
        GradientDrawable face = new GradientDrawable();
        face.setColor(buttonColor);
        face.setCornerRadius(cornerRadius);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{shadow, face});
        layers.setLayerInset(1, 0, 0, 0, shadowHeight);
        setBackground(layers);
    }
}
