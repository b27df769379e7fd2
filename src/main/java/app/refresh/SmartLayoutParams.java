/*
 * Margin layout params with extra gravity and spinner-style fields. Both constructors defer to
 * MarginLayoutParams, which leaves those fields at 0 and null.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SmartLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity;
    public xm.I_2 spinnerStyle;

    public SmartLayoutParams(int tmpInt1, int tmpInt2) {
        super(tmpInt1, tmpInt2);
    }

    public SmartLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
