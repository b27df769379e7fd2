/*
 * Draws swipe and drag feedback for list rows, fading a row as it moves away from its place. In
 * the swipe state (action state 1, ItemTouchHelper's swipe constant) the row slides sideways. In
 * any other state it follows the drag and is lifted above its siblings. When that drag goes more
 * than 200 pixels upward, at most once per second, it reports the item to the first adapter's
 * selection listener and refreshes the second adapter. Both adapters come from the owner pair.
 * clearView undoes everything onChildDraw changed: elevation, translation and alpha.
 */
package app.choose;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public abstract class SwipeAnimator extends ItemTouchHelper.Callback {
    public final Pair owner;
    /**
     * Time of the last handled upward drag; it starts at construction, so no trigger can happen
     * within the first second.
     */
    public long lastSwipeTime;

    public SwipeAnimator(Pair owner) {
        this.owner = owner;
        lastSwipeTime = System.currentTimeMillis();
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Elevation saved by onChildDraw before it raised the row; it is only restored when a
        // Float was stored.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            Float elevation = (Float) tag;
            ViewCompat.setElevation(view, elevation);
        }
        // Clearing the tag lets the next drag save a fresh elevation, because onChildDraw only
        // raises when the tag is null.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        viewHolder.itemView.setAlpha(1.0F);
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        MediaItemEvent item;
        MediaChooseAdapter adapter;
        if (actionState == 1) {
            // Example: a row 400 pixels wide swiped by dX -100 gets alpha 1 - 100/400 = 0.75.
            viewHolder.itemView.setAlpha(1.0F - (Math.abs(dX) / viewHolder.itemView.getWidth()));
            viewHolder.itemView.setTranslationX(dX);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - this.lastSwipeTime;
            viewHolder.itemView.setAlpha(1.0F - (Math.abs(dY) / viewHolder.itemView.getHeight()));
            viewHolder.itemView.setTranslationY(dY);
            // An upward drag past 200px is handled at most once per second
            if (!(dY < -200.0f && elapsed > 1000)) {
                View view = viewHolder.itemView;
                boolean raiseElevation = true;
                // The row is raised only while the user is actively dragging, and only once per
                // drag, since a non-null tag means it was already raised.
                if (!isCurrentlyActive || view.getTag(R.id.item_touch_helper_previous_elevation) != null) {
                    raiseElevation = false;
                }

                if (raiseElevation) {
                    Float originalElevation = ViewCompat.getElevation(view);
                    int childCount = recyclerView.getChildCount();
                    float maxElevation = 0.0F;

                    for (int index = 0; index < childCount; index++) {
                        View child = recyclerView.getChildAt(index);
                        if (child != view) {
                            float elevation = ViewCompat.getElevation(child);
                            if (elevation > maxElevation) {
                                maxElevation = elevation;
                            }
                        }
                    }
                    // Example: if other children have elevations 2 and 4, the dragged row gets 5
                    // and draws on top.
                    ViewCompat.setElevation(view, maxElevation + 1.0F);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
                view.setTranslationX(dX);
                view.setTranslationY(dY);
            } else {
                // The time is recorded before reporting, which enforces the one-second gap between
                // triggers.
                this.lastSwipeTime = currentTimeMillis;
                Pair forward = this.owner;
                int pos = viewHolder.getAbsoluteAdapterPosition();
                // NO_POSITION means the holder is not bound to a current adapter item; the
                // listener is skipped, but the second adapter is still refreshed.
                if (pos == RecyclerView.NO_POSITION) {
                    adapter = (MediaChooseAdapter) forward.first;
                } else {
                    adapter = (MediaChooseAdapter) forward.first;
                    item = (MediaItemEvent) adapter.items.get(pos);
                    adapter.selectionListener.onItemUpdated(pos, item);
                }

                // notifyDataSetChanged rebinds every visible row of the second adapter.
                adapter = (MediaChooseAdapter) forward.second;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
