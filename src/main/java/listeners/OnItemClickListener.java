package listeners;

import androidx.recyclerview.widget.RecyclerView;

/** Click on the row at position, with its holder. */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
