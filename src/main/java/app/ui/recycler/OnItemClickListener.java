/*
 * Callback for a click on a RecyclerView item, given the holder, clicked view and position.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position);
}
