package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import listeners.BilocationLeftBarListener;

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
            // leftBarLayout.leftBarListener must be the BilocationLeftBarListener of a BilocationView,
            // or this cast throws ClassCastException. The last position is judged against
            // bilocationView.leftBarInfoList, so that list should match items in size.
            BilocationView bilocationView = ((BilocationLeftBarListener) leftBarLayout.leftBarListener).view;
            // First item: the view's back step (leaves at once while nothing is captured, otherwise
            // asks before closing).
            if (position == 0) {
                bilocationView.handleBackPress();
            } else if (bilocationView.getLeftBarInfoList().size() - 1 == position) {
                CameraSettingsCallback.getInstance().getActivity().getClass();
            }
        }
    }
}
