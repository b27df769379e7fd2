/*
 * Bottom-bar tab that inflates its icon-and-title layout into itself and toggles between a
 * selected and an unselected look. Icons, colors and title come from XML attributes read once in
 * the constructor, and the tab always starts unchecked.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.jalsanor.gopro.R;

public class BottomTitleBarItem extends RelativeLayout {
    @DrawableRes
    public final int selectedIconRes;
    @DrawableRes
    public final int unselectedIconRes;

    public final int unselectedColor;
    public final int selectedColor;

    public final ImageView iconView;
    public final TextView titleView;
    public String title = "";

    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the state and swaps both the icon resource and the title color, so the two always
     * match checked.
     */
    public void setChecked(boolean checked){
        this.checked = checked;
        if(checked){
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(selectedColor);
        }else {
            iconView.setImageResource(unselectedIconRes);
            titleView.setTextColor(unselectedColor);
        }
    }

    public BottomTitleBarItem(Context context) {
        this(context,null);
    }

    public BottomTitleBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTitleBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bottom_item, this);

        // Attributes are read by index, so 0 to 4 must follow the declared order of
        // BottomTitleBarItemView: selected icon, unselected icon, title, selected color,
        // unselected color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.calvetec.hohempro.R.styleable.BottomTitleBarItemView);
        selectedIconRes = typedArray.getResourceId(0, R.drawable.ic_home_select_24);
        unselectedIconRes = typedArray.getResourceId(1, R.drawable.ic_home_unselect_24);
        unselectedColor = typedArray.getColor(4,
                context.getResources().getColor(R.color.color_cccccc));
        selectedColor = typedArray.getColor(3,
                context.getResources().getColor(R.color.color_4d4d4d));
        // getString returns null when the attribute is absent, replacing the "" default.
        title = typedArray.getString(2);
        typedArray.recycle();

        iconView = findViewById(R.id.iv_select_image);
        titleView = findViewById(R.id.textView);
        titleView.setText(title);
        // Applies the unselected icon and color right away, since nothing else sets them at
        // creation.
        setChecked(false);
    }


}
