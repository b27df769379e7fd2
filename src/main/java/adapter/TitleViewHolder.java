package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

/**
 * ViewHolder class for displaying title items.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkedIcon;
    public final RelativeLayout mainLayout;
    public final TextView titleText;

    /**
     * Constructor for the TitleViewHolder.
     *
     * @param view The root view of the title item layout.
     */
    public TitleViewHolder(View view) {
        super(view);

        // The views are looked up once here, not on every bind. An id missing from the layout
        // leaves its field null.
        this.titleText = (TextView) view.findViewById(R.id.tv_item_title);
        this.checkedIcon = (ImageView) view.findViewById(R.id.iv_item_checked);
        this.mainLayout = (RelativeLayout) view.findViewById(R.id.rl_camera_item_main_title);
    }
}
