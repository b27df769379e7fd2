/*
 * Caches the title bar, title text, divider and horizontal card list of a product section;
 * ProductTypeGroupAdapter assigns the fields after the constructor runs.
 */
package home.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductTypeGroupHolder extends RecyclerView.ViewHolder {
    public View divider;
    public RecyclerView recyclerView;
    public TextView titleText;
    public RelativeLayout titleLayout;

    public ProductTypeGroupHolder(View view) {
        super(view);
    }
}
