/*
 * Handles a pinch on the month grid. When the fingers close, it finds the month shown at the top
 * and works out its position among the adapter's selected items, then asks the activity to switch
 * to the month view at that position.
 */
package photo.gallery;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.velronor.moudle.photo.ui.PhotoActivity;

import app.photo.adapter.MonthAdapter;

public final class MonthPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final GridController host;

    public MonthPinchListener(GridController host) {
        this.host = host;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Only a shrinking gesture, with a factor below 1, acts; a spreading gesture is consumed
        // without effect.
        if (detector.getScaleFactor() < 1.0F) {
            View firstChild = host.monthView.getChildAt(0);
            int pinchedIndex = host.monthView.getLayoutManager().getPosition(firstChild);
            MonthAdapter adapter = (MonthAdapter) host.adapter;
            String monthTitle = adapter.getHeaderTitle(adapter.sectionIds[pinchedIndex]);
            // position counts the selections that come before the first one that is a prefix of
            // the title. With selections ["A","B"] and title "B..." it is 1; with no match it
            // equals the number of selections.
            int position = 0;
            for (Object selection : adapter.selectedItems) {
                if (monthTitle.startsWith((String) selection)) {
                    break;
                } else {
                    position++;
                }
            }
            host.zoomListener.activity.switchViewType(PhotoActivity.ViewType.MONTH, position);
        }
        return true;
    }
}
