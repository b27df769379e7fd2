/*
 * Lists timelapse key points in a RecyclerView, optionally followed by an add row. Point rows
 * receive the shared PointSpec as listener, their position as a text tag, and an expanded state
 * from selectedPosition. Close buttons are hidden on every point but the last, and showActions
 * false hides close and overwrite on all points.
 */
package app.timelapse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import keypoint.PointSpec;

import com.velronor.remote.R;
import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;

import java.util.List;

public final class TimelapsePointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List points;

    public int selectedPosition = RecyclerView.NO_POSITION;

    public boolean showActions = true;
    /**
     * When true, a trailing add row makes the count points.size() + 1.
     */
    public boolean showAddItem = true;

    public PointSpec pointSpec;

    public TimelapsePointAdapter(List points) {
        this.points = points;
    }

    @Override
    public final int getItemViewType(int position) {
        if (!showAddItem) return 0;
        // Only the last position is the add row; e.g. 3 points give count 4 with the add row at
        // position 3.
        return position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        if (!showAddItem) return points.size();
        return points.size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both view types are cast to TimelapsePointHolder, so TimelapseAddPointHolder must be
        // one.
        final TimelapsePointHolder pointHolder = (TimelapsePointHolder) holder;
        pointHolder.listener = pointSpec;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // The add row at position 5, after five points, is hidden but keeps its space, since
            // INVISIBLE is used.
            if (position == 5) {
                pointHolder.itemView.setVisibility(View.INVISIBLE);
            } else {
                pointHolder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            pointHolder.itemView.setTag(position + "");
            pointHolder.bind((TimeLapsePoint) points.get(position), position);
            pointHolder.setExpandedState(selectedPosition == position);
            // Only the last point leaves its close button as the holder has it.
            if (position != points.size() - 1) {
                if (pointHolder.closeButton != null) {
                    pointHolder.closeButton.setVisibility(View.GONE);
                }
            }
            if (!showActions) {
                if (pointHolder.closeButton != null) {
                    pointHolder.closeButton.setVisibility(View.GONE);
                }
                if (pointHolder.overwriteButton != null) {
                    pointHolder.overwriteButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timelapse_keypoint_add, parent, false);
            viewHolder = new TimelapseAddPointHolder(view);
            // The add holder handles clicks on its own row.
            view.setOnClickListener((View.OnClickListener) viewHolder);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timelapse_keypoint, parent, false);
            viewHolder = new TimelapsePointHolder(view);
        }

        return viewHolder;
    }
}
