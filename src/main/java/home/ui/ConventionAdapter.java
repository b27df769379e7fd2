/*
 * Supplies one row holding the start-shoot, FAQ and support entries. The clicks are handled by
 * ConventionHolder, which reads this adapter's context, productType and presenter at tap time.
 * context is set only on bind, so the start-shoot entry does nothing before the row has been
 * bound, and productType and presenter must be assigned from outside.
 */
package home.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import app.media3.MediaAdapter;
import app.util2.ValueUtils;

public final class ConventionAdapter extends com.alibaba.android.vlayout.l_2 {
    public static final int TYPE_CONVENTION = 0;
    public Context context;
    public ProductTypeEntity productType;
    public MediaAdapter presenter;

    @Override
    public final com.alibaba.android.vlayout.layout.LinearLayoutHelper a() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.context = viewHolder.itemView.getContext();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder keeps a reference to this adapter, so it always sees the adapter's current
        // field values.
        return new ConventionHolder(this, ValueUtils.inflateView(viewGroup, R.layout.item_convention_pro, viewGroup, false));
    }
}
