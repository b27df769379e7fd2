/*
 * Shows the name of each ProductTypeEntity in types. Taps are handled by ProductTypeHolder, which
 * reads types and presenter from this adapter when clicked, so both must be assigned before the
 * list is shown and tapped.
 */
package home.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayList;

import app.media4.Adapter;
import app.util2.ValueUtils;

public final class ProductTypeAdapter extends RecyclerView.Adapter {
    public Adapter presenter;
    public ArrayList types;

    @Override
    public final int getItemCount() {
        // types must be non-null before the RecyclerView asks for the count.
        return this.types.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductTypeHolder productTypeHolder = (ProductTypeHolder) viewHolder;
        viewHolder.itemView.getContext();
        productTypeHolder.nameText.setText(((ProductTypeEntity) this.types.get(i)).getName());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing this adapter lets the holder look up the tapped type by position at click time.
        return new ProductTypeHolder(this, ValueUtils.inflateView(viewGroup, R.layout.item_product_type, viewGroup, false));
    }
}
