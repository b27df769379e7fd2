package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ButtonListener;

/**
 * Title bar of the settings-style screens: a back image on the left, a centred title, and on the
 * right an optional text button and an optional image button. A tap on the back image calls the
 * listener's onPositive, a tap on either right button its onNegative.
 */
public class PubToolBar extends RelativeLayout {
    public final ImageView leftImage;
    public final TextView titleText;
    public final TextView rightText;
    public final ImageView rightImage;
    public ButtonListener listener;

    public PubToolBar(Context context) {
        this(context, null);
    }

    public PubToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        leftImage = new ImageView(context);
        leftImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImage.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(View.GONE);
        rightText.setMinHeight(dp(48));
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(ALIGN_PARENT_END);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(View.GONE);
        LayoutParams rightImageParams = new LayoutParams(dp(48), dp(48));
        rightImageParams.addRule(ALIGN_PARENT_END);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImage, rightImageParams);

        leftImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive();
            }
        });
        View.OnClickListener rightClick = v -> {
            if (listener != null) {
                listener.onNegative();
            }
        };
        rightText.setOnClickListener(rightClick);
        rightImage.setOnClickListener(rightClick);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPubToolBarLister(ButtonListener listener) {
        this.listener = listener;
    }

    public void setTextTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTextTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTextRight(int resId) {
        rightText.setText(resId);
    }

    public void setVisibilityTextRight(int visibility) {
        rightText.setVisibility(visibility);
    }

    /** Shows the right image button with the given picture. */
    public void setImageRight(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setVisibilityImageRight(int visibility) {
        rightImage.setVisibility(visibility);
    }
}
