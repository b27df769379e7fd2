package fab;

import android.view.View;
import android.view.ViewGroup;

/** The button's own measured size (wrap content). */
public class WrapContentSize implements ButtonSize {
    public final View button;

    public WrapContentSize(View button) {
        this.button = button;
    }

    @Override
    public int getWidth() {
        return button.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return button.getMeasuredHeight();
    }

    @Override
    public int getPaddingStart() {
        return button.getPaddingStart();
    }

    @Override
    public int getPaddingEnd() {
        return button.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
