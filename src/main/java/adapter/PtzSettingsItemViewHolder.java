/*
 * One option row of the picker list. It holds the option's title and check mark views and, when
 * the row's title layout is tapped, passes the row's adapter position to the adapter's
 * settingView.onItemSelected. The row background is made transparent when the holder is created.
 */
package adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

public final class PtzSettingsItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PtzSettingsAdapter2 adapter;
    public final TextView titleView;
    public final ImageView checkedView;

    public PtzSettingsItemViewHolder(PtzSettingsAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        RelativeLayout mainLayout = itemView.findViewById(R.id.rl_ptz_item_main_title);
        titleView = itemView.findViewById(R.id.tv_item_title);
        checkedView = itemView.findViewById(R.id.iv_item_checked);
        mainLayout.setOnClickListener(this);
        // Set once when the holder is built rather than in bind, so every reuse of this holder
        // keeps it.
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_ptz_item_main_title) {
            int index = getAdapterPosition();
            Log.i("PtzSettingsItemAdapter", " index : " + index);
            // getAdapterPosition gives NO_POSITION (-1) while the holder is not bound to an item,
            // so this check drops such taps.
            if (index >= 0) adapter.settingView.onItemSelected(index);
        }
    }
}
