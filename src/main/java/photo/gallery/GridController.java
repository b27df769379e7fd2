package photo.gallery;

import android.content.Context;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.GridLayoutManager;

import app.photo.adapter.MonthAdapter;
import app.photo.adapter.MonthSectionAdapter;
import app.photo.list.MonthAdapterBase;
import app.photo.section.SectionedAdapter;

public final class GridController extends MonthAdapterBase {
    public final int variant;

    /**
     * Java sets variant only after the base constructor, whose own createView call therefore
     * builds the variant-0 grid; the page's view comes from the createView call made after
     * construction, which sees the real variant.
     */
    public GridController(Context context, int variant) {
        super(context);
        this.variant = variant;
    }

    @Override
    public final SectionedAdapter createAdapter() {
        // Variant 0 gets the plain month adapter; every other value gets the sectioned one.
        return switch (variant) {
            case 0 -> new MonthAdapter();
            default -> new MonthSectionAdapter();
        };
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        // Both variants lay out four columns.
        return switch (variant) {
            case 0 -> new GridLayoutManager((Context) target, 4);
            default -> new GridLayoutManager((Context) target, 4);
        };
    }

    @Override
    public final ScaleGestureDetector createScaleDetector() {
        return switch (variant) {
            case 0 ->
                    new ScaleGestureDetector((Context) target, new MonthPinchListener(this));
            default ->
                    new ScaleGestureDetector((Context) target, new ZoomListener(this, 0));
        };
    }
}
