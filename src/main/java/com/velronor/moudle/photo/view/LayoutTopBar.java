/*
 * Builds a top bar from an inflated layout with four clickable regions and a title text, and sends
 * every click back to the PhotoActivity that the listener wraps. The listener must be set before
 * any click, because onClick casts it to CompletionCallback and reads its target as a
 * PhotoActivity. The left region finishes that activity, the title region toggles its bottom
 * sheet, and the other two show short toasts. Each constructor inflates the layout, so titleView
 * is ready for setTvTitle once construction returns.
 */
package com.velronor.moudle.photo.view;

import callback.CompletionCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.ui.PhotoActivity;

import app.photo.zoom.TopBarListener;

import logging.PlatformAdapter;

public class LayoutTopBar extends RelativeLayout implements View.OnClickListener {

    public TextView titleView;
    public TopBarListener layoutTopBarListener;

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rl_left) {
            ((PhotoActivity) ((CompletionCallback) layoutTopBarListener).target).finish();
        } else if (view.getId() == R.id.rl_right) {
            Toast.makeText(((PhotoActivity) ((CompletionCallback) layoutTopBarListener).target).context,
                    "\u6253\u5f00\u53f3\u8fb9\u76f8\u518c\u6587\u4ef6", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.rl_my_story) {
            Toast.makeText(((PhotoActivity) ((CompletionCallback) layoutTopBarListener).target).context,
                    "\u8fdb\u5165sotry\u6a21\u5f0f", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.rl_title) {
            // Besides its toast, the title region needs the activity to have set
            // bottomSheetBehavior before this click, since the state is read from it directly.
            PhotoActivity activity = (PhotoActivity) ((CompletionCallback) layoutTopBarListener).target;
            Toast.makeText(activity.context, "\u6253\u5f00\u5176\u4ed6\u6587\u4ef6\u5939", Toast.LENGTH_SHORT).show();
            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            // toggle the sheet between hidden (5) and collapsed (4)
            if (behavior.getState() == 5) {
                behavior.setState(4);
            } else {
                // Any state other than hidden, such as expanded or settling, goes to hidden, so
                // one tap on an expanded sheet hides it.
                behavior.setState(5);
            }
        }
    }

    public LayoutTopBar(Context context) {
        super(context);
        initView(context);
        PlatformAdapter.getInstance();
    }

    public LayoutTopBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
        PlatformAdapter.getInstance();
    }

    public LayoutTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PlatformAdapter.getInstance();
        initView(context);
    }

    public TopBarListener getLayoutTopBarListener() {
        return layoutTopBarListener;
    }

    /**
     * The listener replaces any earlier one, and a null listener makes the next click fail at the
     * cast target lookup.
     */
    public void setLayoutTopBarListener(TopBarListener listener) {
        this.layoutTopBarListener = listener;
    }

    public void setTvTitle(String tvTitle) {
        titleView.setText(tvTitle);
    }

    public final void initView(Context context) {
        // With attachToRoot true the inflated views are added under this RelativeLayout and the
        // bar itself is returned, so the lookups below search the bar's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_top_bar, this, true);
        view.findViewById(R.id.rl_left).setOnClickListener(this);
        view.findViewById(R.id.rl_title).setOnClickListener(this);
        view.findViewById(R.id.rl_my_story).setOnClickListener(this);
        view.findViewById(R.id.rl_right).setOnClickListener(this);

        titleView = view.findViewById(R.id.tv_title);
    }
}
