package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DelegatingAdapter;

import com.velronor.moudle.camera.CameraSettingsCallback;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.LeftBarInfo;
import com.velronor.moudle.camera.view.BilocationView;
import com.velronor.moudle.camera.view.LeftBarLayout;

public final class LeftBarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final LeftBarAdapter adapter;
    public final RelativeLayout container;
    public final ImageView icon;

    public LeftBarViewHolder(LeftBarAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        icon = itemView.findViewById(R.id.ic_item_home_top);
        container = itemView.findViewById(R.id.rl_item_home_top);

        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int position = getAdapterPosition();
        if (position >= 0) {
            LeftBarLayout leftBarLayout = adapter.leftBarLayout;
            LeftBarInfo info = adapter.items.get(position);
            // leftBarLayout.callback must be a DelegatingAdapter wrapping a BilocationView, or
            // these casts throw ClassCastException. The last position is judged against
            // bilocationView.leftBarItems, so that list should match items in size.
            BilocationView bilocationView = (BilocationView) ((DelegatingAdapter) leftBarLayout.callback).delegate;
            // First item: goes back to the previous mode while a window is active, and otherwise
            // leaves the view.
            if (position == 0) {
                if (bilocationView.activeWindow != null) {
                    bilocationView.restoreMode(bilocationView.previousMode);
                } else {
                    bilocationView.exit();
                }
            } else if (bilocationView.leftBarItems.size() - 1 == position) {
                CameraSettingsCallback.getInstance().listener.getClass();
            }
        }
    }
}
