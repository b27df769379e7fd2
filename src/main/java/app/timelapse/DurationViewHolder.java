/*
 * Holds the text view of one timelapse duration row and its normal and active text colors; a new
 * row starts collapsed.
 */
package app.timelapse;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velronor.remote.R;

public class DurationViewHolder extends ExpandableHolder {

    /**
     * Gray the adapter gives rows that are not selected when inactive coloring is on.
     */
    public static final int INACTIVE_COLOR = Color.parseColor("#BFBFBF");

    public TextView durationText;
    public int activeTextColor;
    public int textColor;

    public DurationViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        expanded = false;
        if (durationText != null) {
            durationText.setTextColor(textColor);
        }
    }

    public void bindViews(final View view) {
        durationText = view.findViewById(R.id.item_timelapse_duration);
    }
}
