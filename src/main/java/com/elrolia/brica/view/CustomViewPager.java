/*
 * A ViewPager whose swiping can be switched off at runtime through a public flag.
 */
package com.elrolia.brica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context)  {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so the pager acts like a plain ViewPager until setSlidingEnable(false) is
     * called.
     */
    public boolean slidingEnabled = true;

    /**
     * @param isEnable true可滑动，false不可滑动
     */
    public void setSlidingEnable(boolean isEnable) {
        this.slidingEnabled = isEnable;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While disabled, the short-circuit returns false without calling the superclass, so no
        // drag starts and the pager never takes touches from its children.
        return slidingEnabled && super.onTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return slidingEnabled && super.onInterceptTouchEvent(event);
    }
}
