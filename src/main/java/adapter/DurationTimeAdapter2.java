/*
 * Shows a list of DurationTime entries as text rows and, through AutoLocateHost, styles one row as
 * selected and the rest as unselected. Creating a holder inflates the row layout and looks up its
 * text view. Binding sets only the row's text. bindAutoLocateItem applies the selected or
 * unselected look, and for the selected row it copies that entry's value into the owning
 * MobileTimeDelayDialog.
 */
package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.DurationTime;
import com.velronor.moudle.camera.view.AutoLocateHost;
import app.camera.state.MobileTimeDelayDialog;
import picker.DurationPickerHost;

import java.util.ArrayList;

public final class DurationTimeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLocateHost {
    /**
     * Overwritten by every onCreateViewHolder call, so getHeadView returns the most recently
     * inflated row, or null before any row has been created.
     */
    public View inflatedView;
    public DurationPickerHost owner;
    /**
     * Must be set before the adapter is attached, since getItemCount and onBindViewHolder
     * dereference it without a null check.
     */
    public ArrayList<DurationTime> durations;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        inflatedView = layoutInflater.inflate(R.layout.item_duration_time, parent, false);
        DurationTimeViewHolder mainHolder = new DurationTimeViewHolder(inflatedView);
        mainHolder.timeView = inflatedView.findViewById(R.id.tv_time);
        return mainHolder;
    }

    @Override
    public View getHeadView() {
        return this.inflatedView;
    }

    @Override
    public int getItemCount() {
        return this.durations.size();
    }

    @Override
    public void bindAutoLocateItem(boolean isSelected, int position, RecyclerView.ViewHolder holder) {
        DurationTimeViewHolder viewHolder = (DurationTimeViewHolder) holder;
        if (isSelected) {
            // Selecting a row writes its value into the dialog's run time (runSecond). owner.target
            // must be a MobileTimeDelayDialog or the cast throws, and position indexes the
            // dialog's durationTimes, the list this adapter shows.
            MobileTimeDelayDialog dialog = (MobileTimeDelayDialog) this.owner.target;
            dialog.runSecond = ((DurationTime) dialog.durationTimes.get(position)).getValue();
            // Selected rows get 14sp text in the theme colour at full opacity; unselected rows get
            // 12sp in the track colour at half opacity.
            viewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            viewHolder.timeView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.colorTheme));
            viewHolder.timeView.setAlpha(1.0F);
        } else {
            viewHolder.timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            viewHolder.timeView.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.default_track_color));
            viewHolder.timeView.setAlpha(0.5F);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DurationTimeViewHolder viewHolder = (DurationTimeViewHolder) holder;
        DurationTime durationTime = durations.get(position);
        // Only the text is set here, so a recycled row keeps whatever size, colour and alpha
        // bindAutoLocateItem last gave it until that method runs for it again.
        viewHolder.timeView.setText(durationTime.getText());
    }
}
