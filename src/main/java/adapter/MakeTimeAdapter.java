/*
 * Lists DurationTime entries as seconds labels and takes part in auto-locating through
 * AutoLocateHost. onBindViewHolder sets only the label text, while bindAutoLocateItem styles a row
 * as selected or not and, on selection, writes the chosen value into the MobileTimeDelayDialog
 * held as editor.target. Each created row replaces rootView, which getHeadView returns, so the
 * head view is the last row inflated. durations and editor must be assigned before the list is
 * shown and before any row is selected.
 */
package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.state.MobileTimeDelayDialog;
import app.media3.MediaAdapter;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.DurationTime;
import com.velronor.moudle.camera.view.AutoLocateHost;

import java.util.ArrayList;

public final class MakeTimeAdapter extends RecyclerView.Adapter implements AutoLocateHost {

    /**
     * Raw list of DurationTime; getItemCount reads it directly, so it must not be null once the
     * adapter is attached.
     */
    public ArrayList durations;
    /**
     * Its target must be a MobileTimeDelayDialog, because bindAutoLocateItem casts it to one.
     */
    public MediaAdapter editor;

    public View rootView;

    @Override
    public final View getHeadView() {
        return rootView;
    }

    @Override
    public final int getItemCount() {
        return durations.size();
    }

    @Override
    public final void bindAutoLocateItem(boolean selected, int position, RecyclerView.ViewHolder holder) {
        MakeTimeHolder viewHolder = (MakeTimeHolder) holder;
        // Selected rows use 13sp and 12sp at full opacity in the theme colour; other rows use 11sp
        // and 10sp at half opacity in the track colour, so the selected row is 2sp larger.
        if (selected) {
            // the selected duration is read from the dialog's own list
            MobileTimeDelayDialog dialog = (MobileTimeDelayDialog) this.editor.target;
            // The index is applied to dialog.seconds, not to durations, so both lists must have
            // matching entries at each position.
            dialog.makeTime = ((DurationTime) dialog.seconds.get(position)).getValue();
            viewHolder.secondsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            viewHolder.secondsText.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.colorTheme));
            viewHolder.secondsText.setAlpha(1.0F);
            viewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            viewHolder.unitText.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.colorTheme));
            viewHolder.unitText.setAlpha(1.0F);
        } else {
            viewHolder.secondsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            viewHolder.secondsText.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.default_track_color));
            viewHolder.secondsText.setAlpha(0.5F);
            viewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
            viewHolder.unitText.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.default_track_color));
            viewHolder.unitText.setAlpha(0.5F);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        MakeTimeHolder vh = (MakeTimeHolder) holder;
        DurationTime time = (DurationTime) durations.get(pos);
        // Only the number is set here; the unit label keeps the text from the layout.
        vh.secondsText.setText(time.getText());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_make_time, parent, false);
        MakeTimeHolder holder = new MakeTimeHolder(rootView);
        // The holder's text fields are filled here after construction, since MakeTimeHolder's
        // constructor leaves them null.
        holder.secondsText = rootView.findViewById(R.id.tv_seconds);
        holder.unitText = rootView.findViewById(R.id.tv_text_seconds);

        return (holder);
    }
}
