package com.calvetec.hohempro.baselib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AniSelectItem;
import app.dialog.ProgressListener;

/**
 * A row of text tabs with an underline that slides to the chosen tab. The tabs are the TextViews
 * in itemViews, laid out in container; a tap tells the listener the tab's index.
 */
public class AniSelectView extends FrameLayout implements View.OnClickListener {
    public final LinearLayout container;
    public final View indicator;
    public ArrayList<TextView> itemViews = new ArrayList<>();
    public List<AniSelectItem> items = new ArrayList<>();
    /** Tab text colour; -1 keeps the default. */
    public int textColor = -1;
    /** 0: each tab as wide as its text; otherwise tabs share the width equally. */
    public int layoutMode = 0;
    public int itemCount = 0;
    public boolean hasSelection = false;
    public int selectedIndex = -1;
    private ProgressListener listener;

    public AniSelectView(Context context) {
        this(context, null);
    }

    public AniSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AniSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new View(context);
        indicator.setBackgroundColor(Color.WHITE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(indicator, new LayoutParams(0, height, Gravity.BOTTOM));
    }

    public void setOnAniSelectListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int index = itemViews.indexOf(view);
        if (index >= 0) {
            select(index);
        }
    }

    /** Marks tab index as chosen, slides the underline under it and tells the listener. */
    public void select(int index) {
        if (index < 0 || index >= itemViews.size()) {
            return;
        }
        selectedIndex = index;
        hasSelection = true;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
        TextView tab = itemViews.get(index);
        indicator.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = tab.getWidth();
        indicator.setLayoutParams(params);
        indicator.animate().translationX(tab.getLeft()).setDuration(200L).start();
        if (listener != null) {
            listener.onProgress(index);
        }
    }
}
