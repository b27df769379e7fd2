/*
 * Feeds a horizontal picker of centred entities, with an empty filler item at each end so the
 * first and last real rows can reach the middle. Filler width is half the list width, fillWidth,
 * minus half the text width of the nearest entity. fillWidth is set in onAttachedToRecyclerView or
 * onCreateViewHolder. Real rows are duration holders tagged with their entity index as text. Each
 * is colored by selectedPosition and sends clicks to a ClickDispatcher.
 */
package app.timelapse;

import android.content.Context;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.CenteredItemScrolledListener;

import com.jalsanor.gopro.activity.ClickDispatcher;
import listener.CenteredItemClickListener;
import com.velronor.remote.R;
import com.velronor.remote.widget.timelapse.CenteredRecyclerView;
import com.velronor.remote.widget.timelapse.bean.CenteredEntity;
import com.velronor.remote.widget.timelapse.bean.DurationCenteredEntity;

import java.util.ArrayList;

public class TimelapseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CenteredRecyclerView recyclerView;
    /**
     * Adapter position p maps to entity index p - 1 because of the leading filler.
     */
    public final ArrayList entities;
    /**
     * Both colors are assigned into int fields of each holder, so they must be non-null before any
     * real row is created or bound.
     */
    public Integer textColor = null;
    public Integer activeTextColor = null;

    /**
     * List width in pixels used to size fillers; 0 until measured.
     */
    public int fillWidth;

    public int fillHeight;
    /**
     * Entity index, not adapter position, of the highlighted row; NO_POSITION highlights none.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public CenteredItemScrolledListener scrolledListener;
    /** Told which row was tapped (ClickDispatcher kind 17 reads the row index from the view tag). */
    public CenteredItemClickListener clickListener;

    /**
     * When true, every row not selected shows INACTIVE_COLOR instead of textColor.
     */
    public boolean useInactiveColor = false;


    public TimelapseAdapter(ArrayList entities) {
        this.entities = entities;
    }

    /**
     * @return count of elements in adapter, including the two empty elements
     */
    @Override
    public final int getItemCount() {
        // EMPTY_ELEMENT + (LIST) + EMPTY_ELEMENT
        return entities.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 0 is a filler at either end, 1 a real row. With 3 entities, positions 0 and 4 are
        // fillers and 1 to 3 map to entities 0 to 2.
        return (position == 0 || position >= getItemCount() - 1) ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // measure the view when it has not been measured yet
        if (recyclerView.getMeasuredWidth() == 0) {
            recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            fillWidth = recyclerView.getMeasuredWidth();
            fillHeight = recyclerView.getMeasuredHeight();
        }
        if (recyclerView.getWidth() > 0 && recyclerView.getHeight() > 0) {
            fillWidth = recyclerView.getWidth();
            fillHeight = recyclerView.getHeight();
        } else {
            Log.w("CenteredAdapter", "onAttachedToRecyclerView: zero width or height");
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ExpandableHolder viewHolder = (ExpandableHolder) holder;
        if (getItemViewType(position) == 0) {
            if (fillWidth > 0 && fillHeight > 0) {
                // half of the width, reduced by half of the text width of the nearest entity
                int width = fillWidth >> 1;
                if (entities.size() > 0) {
                    Context context = viewHolder.itemView.getContext();
                    // The leading filler uses entities.get(0); the trailing one uses the entity
                    // returned by o_2.a(1, entities).
                    CenteredEntity entity = viewHolder.getAdapterPosition() == 0
                            ? (CenteredEntity) entities.get(0)
                            : (CenteredEntity) androidx.recyclerview.widget.o_2.a(1, entities);
                    String str = entity.getText(context);
                    if (str != null) {
                        // Inflates a throwaway row from getItemLayoutRes and measures its first
                        // TextView with the entity text, to get the label width.
                        View view = LayoutInflater.from(context).inflate(getItemLayoutRes(), null);
                        if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof TextView) {
                            TextView v = (TextView) ((ViewGroup) view).getChildAt(0);
                            v.setText(str);
                            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            v.getMeasuredWidth();
                            v.getMeasuredHeight();
                            // Example: fillWidth 1080 and a 120 px label give 540 - 60 = 480, so a
                            // row as wide as its text sits centred beside the filler.
                            width -= v.getMeasuredWidth() / 2;
                        }
                    }
                }
                ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) (viewHolder.itemView.getLayoutParams());
                // Requests layout only when the width changed, so rebinding does not relayout
                // every time.
                if (lp.width != width) {
                    lp.width = width;
                    viewHolder.itemView.requestLayout();
                }
            } else {
                Log.w("CenteredAdapter", "initFillingView: ship " + fillWidth + ", " + fillHeight);
            }
            // Fillers get a null tag; real rows are tagged with their entity index as text.
            viewHolder.itemView.setTag(null);
        } else {
            final int index = position - 1;
            viewHolder.itemView.setTag(index + "");
            bindDurationViewHolder(viewHolder, index);
        }
    }

    /**
     * Colors the row active when its index equals selectedPosition. Text comes from the first
     * source present: the duration string for a DurationCenteredEntity, else the entity text, else
     * its string resource id if nonzero. The inactive gray is applied last, so it overrides
     * textColor.
     */
    public void bindDurationViewHolder(ExpandableHolder viewHolder, int position) {
        if (viewHolder instanceof DurationViewHolder) {
            DurationViewHolder durationHolder = (DurationViewHolder) viewHolder;
            // Update color set
            durationHolder.textColor = textColor;
            durationHolder.activeTextColor = activeTextColor;
            durationHolder.expanded = selectedPosition == position;
            if (durationHolder.expanded) {
                if (durationHolder.durationText != null) {
                    durationHolder.durationText.setTextColor(durationHolder.activeTextColor);
                }
            } else {
                if (durationHolder.durationText != null) {
                    durationHolder.durationText.setTextColor(durationHolder.textColor);
                }
            }
            CenteredEntity entity = (CenteredEntity) entities.get(position);
            if (entity instanceof DurationCenteredEntity) {
                String durationString =
                        ((DurationCenteredEntity) entity).getDurationString(viewHolder.itemView.getContext());
                if (durationString != null) {
                    durationHolder.durationText.setText(durationString);
                }
            } else if (entity.getText() != null) {
                String text = entity.getText();
                if (text != null) {
                    durationHolder.durationText.setText(text);
                }
            } else {
                int text = entity.getResId();
                if (text != 0) {
                    durationHolder.durationText.setText(text);
                }
            }
            if (useInactiveColor && !durationHolder.expanded) {
                durationHolder.durationText.setTextColor(DurationViewHolder.INACTIVE_COLOR);
            }
        }
    }

    public int getItemLayoutRes() {
        return R.layout.item_timelapse_duration_text;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        // Falls back to the parent size from recyclerView while unmeasured, so recyclerView must
        // be set by the first create.
        if (fillWidth == 0 || fillHeight == 0) {
            Size size = recyclerView.getParentSize();
            fillWidth = size.getWidth();
            fillHeight = size.getHeight();
        }
        if (viewType == 0) { // fill items
            // Fillers are bare views half the list width wide; onBindViewHolder narrows them by
            // half the nearby label width.
            final View view = new View(parent.getContext());
            final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    fillWidth >> 1,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            holder = new ExpandableHolder(view);
        } else {
            holder = createDurationViewHolder(parent);
            // The cast requires createDurationViewHolder to return a DurationViewHolder, including
            // in overrides.
            DurationViewHolder durationHolder = (DurationViewHolder) holder;
            durationHolder.textColor = textColor;
            durationHolder.activeTextColor = activeTextColor;
            holder.itemView.setOnClickListener(new ClickDispatcher(TimelapseAdapter.this, 17));
        }

        return holder;
    }

    public ExpandableHolder createDurationViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timelapse_duration_text, parent, false);
        return new DurationViewHolder(view);
    }

    /**
     * Only stores the index; rows recolor when they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
