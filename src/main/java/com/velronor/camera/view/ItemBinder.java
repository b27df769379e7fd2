/*
 * Fills a RecyclerView view holder with the item at the given adapter position.
 */
package com.velronor.camera.view;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder {
    void onBindItem(RecyclerView.ViewHolder holder, Object item, int position);
}
