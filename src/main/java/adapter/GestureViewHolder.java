/*
 * Plain holder for a gesture row. icon and description stay null until
 * GestureAdapter.onCreateViewHolder assigns them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView description;

    public GestureViewHolder(View itemView) {
        super(itemView);
    }
}
