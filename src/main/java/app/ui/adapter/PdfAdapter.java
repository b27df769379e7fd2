/*
 * Lists manual entries by title. Binding writes each ProductInfoEntity's title and saves the row
 * view's context in the package-private context field. PdfViewHolder uses that context to start
 * the viewer when a row is tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.List;

import app.util2.ValueUtils;

/**
 * 说明书页
 *
 */
public final class PdfAdapter extends RecyclerView.Adapter {
    /**
     * Read directly by PdfViewHolder and set by ProductPDFListActivity; items must be set before
     * the adapter is attached.
     */
    public List items;
    /**
     * Null until the first bind. A row can only be tapped once it has been bound, so the click
     * handler finds it set.
     */
    Context context;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Elements of items must be ProductInfoEntity.
        ProductInfoEntity product = (ProductInfoEntity) this.items.get(position);

        PdfViewHolder viewHolder = (PdfViewHolder) holder;

        // 标题
        String title = product.getTitle();
        viewHolder.titleText.setText(title);

        this.context = viewHolder.itemView.getContext();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = ValueUtils.inflateView(parent, R.layout.item_pdf, parent, false);

        PdfViewHolder holder = new PdfViewHolder(this, itemView);

        return holder;
    }
}
