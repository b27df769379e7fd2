package fab;

import android.view.ViewGroup;

/** The size an extended floating action button takes in one of its states. */
public interface ButtonSize {

    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
