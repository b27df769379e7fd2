/*
 * A content frame that gives its delegate the first chance at key events, consumes presses that
 * land outside its bounds, and loads background resources through BindDeviceLayout.
 */
package androidx.appcompat.app;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import res.BindDeviceLayout;
import theme.ThemedContext;

public final class z_2 extends ContentFrameLayout {
    public final c0_2 f;

    public z_2(c0_2 delegate, ThemedContext themedContext) {
        super(themedContext);
        this.f = delegate;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The superclass receives the key only when f.s returns false.
        return this.f.s(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // 按下位置在布局外（留5像素余量）时关闭面板
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {

                this.f.q(this.f.z(0), true);

                // Returning true consumes the press, so children never see it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final void setBackgroundResource(int i) {
        setBackgroundDrawable(BindDeviceLayout.getDrawable(getContext(), i));
    }
}
