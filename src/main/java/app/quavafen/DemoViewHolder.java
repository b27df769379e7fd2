/*
 * Holder for demo rows that keeps only the inflated item view.
 */
package app.quavafen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DemoViewHolder extends RecyclerView.ViewHolder {

    public DemoViewHolder(View itemView) {
        super(itemView);
    }
}
