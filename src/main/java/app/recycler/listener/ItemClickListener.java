/*
 * Callback for a click on a RecyclerView row, given its holder and position.
 */
package app.recycler.listener;

import androidx.recyclerview.widget.RecyclerView;

// 定义接口，供外部实现
public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder,int position);
}
