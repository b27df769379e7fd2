/*
 * Item decoration with two modes picked by type. Type 0 puts a gap before every list item but the
 * first; any other value puts gaps between the cells of a grid.
 */
package remote.device;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int type;
    public final int spacing;
    public final int orientation;

    public GridSpacingDecoration(int spacing, int orientation, int type) {
        this.type = type;
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        switch (this.type) {
            case 0:
                // The base call zeroes rect, so only the side set below is non-zero.
                super.getItemOffsets(rect, view, recyclerView, state);
                if (recyclerView.getChildAdapterPosition(view) != 0) {
                    i = this.orientation;
                    int offset = this.spacing;
                    // 1 matches RecyclerView.VERTICAL, which puts the gap on top; any other value
                    // treats the list as horizontal.
                    if (i == 1) {
                        rect.top = offset;
                        return;
                    } else {
                        rect.left = offset;
                        return;
                    }
                }
                return;
            default:
                // grid: "spacing" holds the column count, "orientation" the gap
                super.getItemOffsets(rect, view, recyclerView, state);
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                i = this.orientation;
                // Every cell but a row's first gets a left gap. With 3 columns and gap 8, position
                // 4 gets left 8 (4 % 3 = 1) and top 8 (4 >= 3), and position 3 gets only the top
                // gap. A column count of 0 throws ArithmeticException.
                if (childAdapterPosition % this.spacing % this.spacing != 0) {
                    rect.left = i;
                }
                int columns = this.spacing;
                if (childAdapterPosition >= columns) {
                    rect.top = i;
                    return;
                }
                return;
        }
    }
}
