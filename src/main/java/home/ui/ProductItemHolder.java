/*
 * Holds the root, cover image and title views of one product card; ProductListAdapter assigns all
 * three in onCreateViewHolder, so they are null before that.
 */
package home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductItemHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public RelativeLayout root;
    public TextView titleText;

    public ProductItemHolder(View view) {
        super(view);
    }
}
