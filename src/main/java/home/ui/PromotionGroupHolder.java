/*
 * Caches the views of a promotional section; contentLayout is what PromotionGroupAdapter hides
 * when there are no items, and every field is assigned after construction.
 */
package home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromotionGroupHolder extends RecyclerView.ViewHolder {
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public TextView titleText;
    public RelativeLayout titleLayout;

    public PromotionGroupHolder(View view) {
        super(view);
    }
}
