/*
 * Number picker that restyles its text field as children are added. Each addView overload forwards
 * to the framework and then passes the child to updateView.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class PubChoicePicker extends NumberPicker {
    public PubChoicePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * EditText children get 20 sp black text with the cursor hidden; any other child is left
     * unchanged.
     */
    public static void updateView(View view) {
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            et.setTextSize(20);
            et.setTextColor(Color.BLACK);
            et.setCursorVisible(false);
        }
    }
}
