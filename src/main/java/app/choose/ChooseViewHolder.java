/*
 * Holds the views of one media choice row. MediaChooseAdapter.onCreateViewHolder fills every field
 * after construction, and nextEmptyView stays null when the layout has no such view.
 */
package app.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChooseViewHolder extends RecyclerView.ViewHolder {
    public ImageView mediaView;
    public ImageView cutView;
    public TextView durationView;
    public RelativeLayout relativeLayout;
    public View emptyView;
    public View nextEmptyView;

    public ChooseViewHolder(View itemView) {
        super(itemView);
    }

}
