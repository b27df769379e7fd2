package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;

import app.dialog.GalleryAction;

/**
 * Top or bottom bar of the gallery and video-editor screens: a left image button (back), a centred
 * image or text, and a right image button.
 */
public class CustomBar extends RelativeLayout {
    public final ImageView leftImageView;
    public final ImageView centerImageView;
    public final TextView centerTextView;
    public final ImageView rightImageView;

    public CustomBar(Context context) {
        this(context, null);
    }

    public CustomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        leftImageView = new ImageView(context);
        leftImageView.setId(R.id.custom_bar_left_btn);
        leftImageView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImageView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageView, leftParams);

        centerImageView = new ImageView(context);
        LayoutParams centerImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerImageParams.addRule(CENTER_IN_PARENT);
        addView(centerImageView, centerImageParams);

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine(true);
        centerTextView.setVisibility(View.GONE);
        LayoutParams centerTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerTextParams.addRule(CENTER_IN_PARENT);
        addView(centerTextView, centerTextParams);

        rightImageView = new ImageView(context);
        rightImageView.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(dp(48), dp(48));
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightImageView, rightParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnLeftImageClickListener(GalleryAction action) {
        leftImageView.setOnClickListener(action == null ? null : v -> action.onBack());
    }

    public void setOnRightImageClickListener(GalleryAction action) {
        rightImageView.setOnClickListener(action == null ? null : v -> action.onBack());
    }

    public void setLeftImageVisibility(boolean visible) {
        leftImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCenterImageVisibility(boolean visible) {
        centerImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCenterTextVisibility(boolean visible) {
        centerTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageVisibility(boolean visible) {
        rightImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 0 clears the picture. */
    public void setCenterImage(int resId) {
        centerImageView.setImageResource(resId);
    }

    /** 0 clears the picture. */
    public void setRightImage(int resId) {
        rightImageView.setImageResource(resId);
    }

    public void setCenterText(int resId) {
        centerTextView.setText(resId);
    }

    public void setCenterText(CharSequence text) {
        centerTextView.setText(text);
    }

    public void setCenterTextColor(int color) {
        centerTextView.setTextColor(color);
    }
}
