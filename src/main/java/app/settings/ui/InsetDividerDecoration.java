/*
 * Draws a thin translucent white line along the bottom of each visible list row, inset equally
 * from the left and right padding edges. The constructor sizes the paint and the inset from one
 * dimension resource, and onDrawOver walks the attached children on every frame, drawing over the
 * row content.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.remote.R;

public final class InsetDividerDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public final float insetPx;

    public InsetDividerDecoration(Context context) {
        this.paint.setStyle(Paint.Style.FILL);
        float dimension = context.getResources().getDimension(R.dimen.dp_1);
        // The inset scales with the same one-unit dimension as the stroke; if it resolves to 3px,
        // each end of the line stops 48px inside the padding.
        this.insetPx = 16.0f * dimension;
        this.paint.setStrokeWidth(dimension);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#B2FFFFFF"));
    }

    // 在每个可见子项底部绘制左右缩进的分隔线
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();

        Paint paint = this.paint;
        // Raising the line by half its stroke keeps it inside the row: a 3px stroke is centred
        // 1.5px above the bottom edge.
        float strokeWidth = paint.getStrokeWidth() / 2.0f;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // The last row gets a line whenever it is visible; any other visible row is skipped
            // when its height is zero.
            if (childAt.getVisibility() == View.VISIBLE && (i + 1 >= childCount || recyclerView.getChildAt(i).getHeight() != 0)) {
                float bottom = ((float) childAt.getBottom()) - strokeWidth;
                float f = this.insetPx;
                canvas.drawLine(((float) paddingLeft) + f, bottom, ((float) width) - f, bottom, paint);
            }
        }
    }
}
