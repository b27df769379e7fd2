package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.camera.controller.ListController;
import app.camera.state.MobileTimeDelayDialog;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.DurationTime;
import com.velronor.moudle.camera.view.AutoLocateHost;

import java.util.ArrayList;

/**
 * Adapter class for managing duration time items in a RecyclerView.
 */
public final class DurationTimeAdapter extends RecyclerView.Adapter implements AutoLocateHost {

    /**
     * Overwritten by every onCreateViewHolder call, so this holds only the most recently inflated
     * item, not the first or the located one.
     */
    public View rootView;
    public ArrayList durations;
    public ListController controller;

    /**
     * Get the most recently inflated item view.
     *
     * @return The item view.
     */
    @Override
    public final View getHeadView() {
        return rootView;
    }

    /**
     * Get the number of items in the adapter.
     *
     * @return The number of items.
     */
    @Override
    public final int getItemCount() {
        // durations must be assigned before the adapter is attached; a null list throws here.
        return durations.size();
    }

    /**
     * Highlight the located item and dim the others.
     *
     * @param z Indicates if this is the currently selected item.
     * @param i The position of the item.
     * @param viewHolder The ViewHolder for the item.
     */
    @Override
    public final void bindAutoLocateItem(boolean z, int i, RecyclerView.ViewHolder viewHolder) {
        SimpleTextViewHolder simpleTextViewHolder = (SimpleTextViewHolder) viewHolder;
        if (z) {
            // The controller's target must be a MobileTimeDelayDialog, otherwise this cast throws
            // ClassCastException.
            MobileTimeDelayDialog dialog = (MobileTimeDelayDialog) this.controller.target;
            // The located angle (this adapter shows the dialog's angles) becomes the run angle.
            dialog.angle = ((DurationTime) dialog.angles.get(i)).getValue();
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the located item is 14sp against 12sp for
            // the others.
            simpleTextViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            simpleTextViewHolder.label.setTextColor(simpleTextViewHolder.itemView.getContext().getResources().getColor(R.color.colorTheme));
            simpleTextViewHolder.label.setAlpha(1.0f);
            return;
        }

        simpleTextViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        simpleTextViewHolder.label.setTextColor(simpleTextViewHolder.itemView.getContext().getResources().getColor(R.color.default_track_color));
        simpleTextViewHolder.label.setAlpha(0.5f);
    }

    /**
     * Bind data to a ViewHolder at the specified position in the RecyclerView.
     *
     * @param viewHolder The ViewHolder to bind data to.
     * @param i The position of the item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SimpleTextViewHolder simpleTextViewHolder = (SimpleTextViewHolder) viewHolder;
        DurationTime duration = (DurationTime) this.durations.get(i);
        simpleTextViewHolder.label.setText(duration.getText());
    }

    /**
     * Create a new ViewHolder for items in the RecyclerView.
     *
     * @param viewGroup The parent ViewGroup.
     * @param i The view type.
     * @return A new ViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_duration_time, viewGroup, false);
        SimpleTextViewHolder holder = new SimpleTextViewHolder(this.rootView);
        holder.label = (TextView) this.rootView.findViewById(R.id.tv_time);
        return holder;
    }
}
