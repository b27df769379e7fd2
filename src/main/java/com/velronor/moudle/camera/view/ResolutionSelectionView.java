/*
 * Shows a panel of fixed resolution labels (4K, 1080P, 720P) and frame-rate labels (24, 30 and
 * 60). The panel registers itself as the click listener for itself and for every label. Only the
 * first four labels are kept in fields. The 30 and 60 labels are wired to the click listener but
 * not stored. The setViewSelected and setViewUnselected helpers show selection through each
 * label's enabled state, background and text color.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import logging.PlatformAdapter;

/**
 * 分辨率选择界面
 */
@Deprecated
public class ResolutionSelectionView extends RelativeLayout implements View.OnClickListener {

    public final TextView resolution4KView;
    public final TextView resolution1080PView;
    public final TextView resolution720PView;
    public final TextView fps24View;

    public ResolutionSelectionView(Context context) {
        this(context, null);
    }

    public ResolutionSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolutionSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_resolution_selection, this);

        // Registering a listener makes the panel clickable, so taps on its background are consumed
        // here and do not pass to views beneath.
        setOnClickListener(this);

        this.resolution4KView = findViewById(R.id.view_resolution_selection_resolution_4K);
        this.resolution4KView.setOnClickListener(this);
        this.resolution1080PView = findViewById(R.id.view_resolution_selection_resolution_1080P);
        this.resolution1080PView.setOnClickListener(this);
        this.resolution720PView = findViewById(R.id.view_resolution_selection_resolution_720P);
        this.resolution720PView.setOnClickListener(this);
        this.fps24View = findViewById(R.id.view_resolution_selection_fps_24);
        this.fps24View.setOnClickListener(this);

        TextView textView;
        textView = findViewById(R.id.view_resolution_selection_fps_30);
        textView.setOnClickListener(this);
        textView = findViewById(R.id.view_resolution_selection_fps_60);
        textView.setOnClickListener(this);
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {

    }

    @Override
    public final void onClick(View v) {
        // Clicks on the panel itself do nothing. Only a child label goes on to the next step.
        if (v != this) {
            PlatformAdapter.getInstance();
        }
    }

    public void setViewSelected(final TextView view) {
        if (null == view) {
            return;
        }
        // The enabled state doubles as the unselected flag. A label that is already disabled is
        // left alone, so repeated calls do not restyle it.
        if (view.isEnabled()) {
            view.setEnabled(false);
            view.setBackgroundResource(R.color.black20);
            view.setTextColor(getResources().getColor(R.color.orange, null));
        }
    }

    public void setViewUnselected(final TextView view) {
        if (null == view) {
            return;
        }
        // Undoes setViewSelected by re-enabling the label, removing its background and restoring
        // white text.
        view.setEnabled(true);
        view.setBackground(null);
        view.setTextColor(getResources().getColor(R.color.white, null));
    }
}
