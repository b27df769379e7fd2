/*
 * Forwards a list-item click to the listener held by the adapter that created the dispatcher,
 * passing the view holder and the position fixed at construction.
 */
package moment.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CallbackDispatcher;
import app.ui.recycler.OnItemClickListener;
import app.ui.progress.SegmentProgressHolder;
import adapter.SegmentedAdapter;
import help.ProductViewHolder;

import com.velronor.moment.solnenix.ActionViewHolder;
import com.velronor.moment.solnenix.SolneNixStyleActionAdapter;

/**
 * One listener class serves four adapters. The type selects the branch, and target and data must
 * be of that branch's classes or the casts throw ClassCastException. Type 2 (the banner library's
 * item click) is in ClickDispatcherLibraryKinds.java.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter target;
    public final Object data;
    /**
     * Captured when the dispatcher is made, not read from the holder at click time, so the
     * listener gets this value even if the item has since moved.
     */
    public final int position;

    /**
     * Arguments run adapter, data, position, type, which differs from the field order.
     */
    public ClickDispatcher(RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Object holderData = this.data;
                int itemPosition = this.position;
                HelpProductAdapter helpProductAdapter = (HelpProductAdapter) target;
                OnItemClickListener onItemClickListener = helpProductAdapter.listener;
                // A null listener makes the click a no-op. The holder's own itemView is passed as
                // the clicked view, not the view given to onClick.
                if (onItemClickListener != null) {
                    RecyclerView.ViewHolder holder = (ProductViewHolder) holderData;
                    onItemClickListener.onItemClick(holder, holder.itemView, itemPosition);
                    return;
                }
                return;
            case 1:
                int actionPosition = this.position;
                SolneNixStyleActionAdapter solneNixStyleActionAdapter = (SolneNixStyleActionAdapter) this.target;
                CallbackDispatcher callbackDispatcher = solneNixStyleActionAdapter.clickListener;
                if (callbackDispatcher != null) {
                    callbackDispatcher.onItemClick((ActionViewHolder) this.data, actionPosition);
                    return;
                }
                return;
            case 2:
                // Type 2 always throws here; this class never handles it.
                throw new IllegalStateException("ClickDispatcher: kind 2 is library code (ClickDispatcherLibraryKinds)");
            default:
                // Any type other than 0, 1 or 2 lands here. Unlike the other branches there is no
                // null check, so the adapter's listener must be set.
                int segmentPosition = this.position;
                ((SegmentedAdapter) this.target).getOnItemClickListener().onItemClick((SegmentProgressHolder) this.data, segmentPosition);
                return;
        }
    }
}
