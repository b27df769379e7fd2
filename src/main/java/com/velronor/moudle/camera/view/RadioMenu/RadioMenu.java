/*
 * RecyclerView used as a selectable menu. The three-argument constructor, which the other two
 * constructors reach, creates a RadioMenuSelector and a RadioMenuHelper around this view and adds
 * a q_2 scroll listener. Each time the view becomes visible, a t_2 global-layout listener is
 * added. The click and scroll listeners, the position and the flags are only stored here.
 */
package com.velronor.moudle.camera.view.RadioMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.t_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import java.util.LinkedList;

import radiomenu.OnItemClickListener;
import radiomenu.OnItemScrollListener;
import radiomenu.RadioMenuHelper;
import radiomenu.RadioMenuSelector;

public class RadioMenu extends RecyclerView {

    public static final int DEFAULT_VALUE = 0;

    public final int noPosition = NO_POSITION;
    public int defaultWidth = 540;
    public int currentPosition;
    public boolean autoScroll = true;
    public final LinkedList<View> items = new LinkedList<>();
    public boolean disableScroll = false;

    public final RadioMenuSelector selector;
    public final RadioMenuHelper itemHelper;
    public OnItemScrollListener scrollListener;
    public OnItemClickListener clickListener;

    public RadioMenu(Context context) {
        this(context, null);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public LinearLayoutManager getMenuLayoutManager() {
        // Throws ClassCastException if a layout manager of another type is set, and returns null
        // when none is set.
        return (LinearLayoutManager) getLayoutManager();
    }

    public Adapter getMenuAdapter() {
        return getAdapter();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A new listener is registered on every change to VISIBLE, and changedView may be an
        // ancestor whose visibility changed rather than this view.
        if (visibility == VISIBLE) {
            getViewTreeObserver().addOnGlobalLayoutListener(new t_2(this, 12));
        }
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        clickListener = l;
    }

    public void setOnItemScrollListener(OnItemScrollListener l) {
        scrollListener = l;
    }

    public RadioMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selector = new RadioMenuSelector(this);
        itemHelper = new RadioMenuHelper(this);
        addOnScrollListener(new q_2(this, 3));

        // Only the layout editor preview gets a plain LinearLayoutManager here; at runtime the
        // caller must set one, and getMenuLayoutManager expects it to be a LinearLayoutManager.
        if (isInEditMode()) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
