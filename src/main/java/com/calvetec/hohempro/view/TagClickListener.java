/*
 * Handles clicks for either a FlowTagLayout tag or a media chooser row. For tags, it updates the
 * layout's checkedTags map and each tag view's selected state according to the layout's check
 * mode. It then reaches the ReleaseActivity behind the layout's select listener. For media rows,
 * it forwards the stored position and event to the adapter's MediaChooseListener.
 */
package com.calvetec.hohempro.view;

import android.view.View;

import app.choose.MediaChooseAdapter;
import choose.MediaChooseListener;
import app.choose.MediaItemEvent;
import logging.PlatformAdapter;
import app.camera.callback.PermissionHelper;
import tags.TagSelectListener;

import com.calvetec.hohempro.activity.ReleaseActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Has two behaviours chosen by constructor. Mode 0 is a tag in a FlowTagLayout, with item
 * holding the tag view. Mode 1 is a media item click, with item holding the event.
 */
public final class TagClickListener implements View.OnClickListener {
    /**
     * 0 means a tag; onClick treats every other value as the media case.
     */
    public final int mode;
    public final Object target;
    public final Object item;
    /**
     * Fixed at construction; it is not re-read from the adapter when the click happens.
     */
    public final int position;

    public TagClickListener(MediaChooseAdapter adapter, int pos, MediaItemEvent event) {
        this.mode = 1;
        this.target = adapter;
        this.position = pos;
        this.item = event;
    }

    public TagClickListener(FlowTagLayout tagLayout, View tagView, int pos) {
        this.mode = 0;
        this.target = tagLayout;
        this.item = tagView;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FlowTagLayout tagLayout = (FlowTagLayout) this.target;
                int checkMode = tagLayout.tagCheckMode;
                // Check mode 0 ignores clicks, 1 is single choice and 2 is multiple choice. Any
                // other value does nothing.
                if (checkMode != 0) {
                    View tagView = (View) this.item;
                    if (checkMode == 1) {
                        // Single choice: clear every tag, then select the clicked one
                        if (!tagLayout.checkedTags.get(this.position)) {
                            // Walks tagAdapter.getCount() children, so it expects one child view
                            // per adapter item, in the same order.
                            for (int index = 0; index < tagLayout.tagAdapter.getCount(); index++) {
                                tagLayout.checkedTags.put(index, false);
                                tagLayout.getChildAt(index).setSelected(false);
                            }
                            tagLayout.checkedTags.put(this.position, true);
                            tagView.setSelected(true);
                            TagSelectListener listener = tagLayout.onTagSelectListener;
                            if (listener != null) {
                                Arrays.asList(new Integer[]{this.position});
                                // The listener must be a PermissionHelper whose target is a
                                // ReleaseActivity. That activity's selectedTags entry at this
                                // position is read.
                                PermissionHelper helper = (PermissionHelper) listener;
                                PlatformAdapter.getInstance();
                                Objects.toString(((ReleaseActivity) helper.target).selectedTags.get(this.position));
                            }
                        }
                    } else if (checkMode == 2) {
                        // Multiple choice: toggle the clicked tag
                        if (tagLayout.checkedTags.get(this.position)) {
                            tagLayout.checkedTags.put(this.position, false);
                            tagView.setSelected(false);
                        } else {
                            tagLayout.checkedTags.put(this.position, true);
                            tagView.setSelected(true);
                        }
                        // The checked indexes are collected in ascending order, e.g. tags 0 and 3
                        // checked gives [0, 3].
                        if (tagLayout.onTagSelectListener != null) {
                            ArrayList selected = new ArrayList<>();
                            for (int index = 0; index < tagLayout.tagAdapter.getCount(); index++) {
                                if (tagLayout.checkedTags.get(index)) {
                                    selected.add(Integer.valueOf(index));
                                }
                            }
                            PermissionHelper helper = (PermissionHelper) tagLayout.onTagSelectListener;
                            PlatformAdapter.getInstance();
                            Objects.toString(((ReleaseActivity) helper.target).selectedTags.get(this.position));
                        }
                    }
                }
                return;
            }
            default: {
                // With no listener set, the click is dropped.
                MediaChooseListener listener = ((MediaChooseAdapter) this.target).listener;
                if (listener != null) {
                    listener.onMediaClick(this.position, (MediaItemEvent) this.item);
                }
                return;
            }
        }
    }
}
