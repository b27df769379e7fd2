package adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.BilocationCountInfo;
import com.velronor.moudle.camera.view.BilocationView;

import logging.PlatformAdapter;

/**
 * ViewHolder class for displaying Bilocation Count items.
 */
public final class BilocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BilocationCountAdapter adapter;
    public final TextView numberText;

    /**
     * Constructor for the BilocationViewHolder.
     *
     * @param adapter The adapter that this ViewHolder is associated with.
     * @param view The root view of the Bilocation Count item layout.
     */
    public BilocationViewHolder(BilocationCountAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.numberText = (TextView) view.findViewById(R.id.tv_biocation_number);
        // Only the item container is clickable, and onClick checks for this same id.
        view.findViewById(R.id.rl_item_biocation).setOnClickListener(this);
    }

    /**
     * Called when a view is clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_item_biocation) {
            int adapterPosition = getAdapterPosition();
            BilocationCountAdapter bilocationCountAdapter = this.adapter;
            if (bilocationCountAdapter.bilocationView != null) {
                PlatformAdapter.getInstance();
                // getAdapterPosition is -1 while the item is being removed or the layout is
                // pending, and such clicks are ignored.
                if (adapterPosition >= 0) {
                    BilocationView bilocationView = this.adapter.bilocationView;
                    // The list position is turned into an index into mList. Using
                    // adapterPosition directly would pick the wrong entry whenever the two differ.
                    int a2 = bilocationView.getCountWrapper().getRealPosition(adapterPosition);
                    PlatformAdapter.getInstance();
                    bilocationView.setTotalCount(bilocationView.getMList().get(a2).getTotal());
                    // All entries are cleared first so that exactly one is checked after the
                    // click.
                    for (int i = 0; i < bilocationView.getMList().size(); i++) {
                        bilocationView.getMList().get(i).setChecked(false);
                    }
                    bilocationView.getMList().get(a2).setChecked(true);
                    bilocationView.getTvIng().setVisibility(View.GONE);
                    StringBuilder sb = new StringBuilder();
                    // The int is turned into text first, because setText(int) would treat it as a
                    // string resource id.
                    sb.append(bilocationView.getTotalCount());
                    bilocationView.getTvIng().setText(sb.toString());
                    bilocationView.getCountAdapter().notifyDataSetChanged();
                    Handler handler = bilocationView.getMDispatchHandler();
                    // Any pending stop is dropped so rapid taps leave only the latest one. It
                    // carries the list position, not the real index, and fires 60 ms later.
                    handler.removeMessages(bilocationView.getSTOP_ACTION());
                    Message obtainMessage = handler.obtainMessage();
                    obtainMessage.what = bilocationView.getSTOP_ACTION();
                    obtainMessage.obj = adapterPosition;
                    handler.sendMessageDelayed(obtainMessage, 60L);
                    // Item changes are switched off here. The result message is also debounced and
                    // fires 500 ms after the last tap, while the tick is sent at once.
                    bilocationView.setItemChangeFlag(false);
                    int successAction = bilocationView.getSUCCESS_ACTION();
                    handler.removeMessages(successAction);
                    handler.sendEmptyMessageDelayed(successAction, 500L);
                    handler.sendEmptyMessage(bilocationView.getTICK_ACTION());
                }
            }
        }
    }
}
