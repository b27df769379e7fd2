/*
 * Holds one duration row; timeView is not looked up here but assigned by the adapter right after
 * construction.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DurationTimeViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;

    public DurationTimeViewHolder(View itemView) {
        super(itemView);
    }
}
