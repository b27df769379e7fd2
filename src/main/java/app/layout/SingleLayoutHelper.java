/*
 * Layout helper that copies e_2.I into the inherited field l and starts with a NaN aspect ratio
 * and a span size of zero.
 */
package app.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.e_2;

import java.util.LinkedList;

public class SingleLayoutHelper extends LayoutHelperParams {

    public final int maxCount = 0;

    public boolean enabled = false;

    public SingleLayoutHelper() {
        this.l = e_2.I;
        new LinkedList<>();
        new Rect();
        this.aspectRatio = Float.NaN;
        this.spanSize = 0;
    }
}
