/*
 * Holds the root, cover image and title of one promotional card; PromotionProductAdapter assigns
 * them in onCreateViewHolder before any bind reads them.
 */
package home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PromotionItemHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public RelativeLayout root;
    public TextView titleText;

    public PromotionItemHolder(View view) {
        super(view);
    }
}
