package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Where a view lies in the window, and a finger tap at its centre (ScreenTaps) once it is wholly inside. */
public final class WindowChecks {
    private WindowChecks() {}

    /** Asserts the view is shown, has a size and lies wholly inside the activity's window. */
    public static void onScreen(Activity activity, View v, String what) {
        onScreen(activity.getWindow().getDecorView(), v, what, true);
    }

    /** The same for a view in the window whose decor view is given; unless whole, only its centre must be inside. */
    public static void onScreen(View root, View v, String what, boolean whole) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String where = what + " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight()
                + " in a " + root.getWidth() + "x" + root.getHeight() + " window";
        assertTrue(where + ": not shown", v.isShown());
        assertTrue(where + ": no size", v.getWidth() > 0 && v.getHeight() > 0);
        if (whole) {
            assertTrue(where + ": not inside the window", at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        } else {
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            assertTrue(where + ": centre not inside the window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        }
    }

    public static void tap(Activity activity, View v, String what) {
        onScreen(activity, v, what);
        ScreenTaps.tap(activity, v, what);
    }

    /** A tap at the view's centre through the window whose decor view is given (an activity's or a dialog's). */
    public static void tapAt(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's drawn rectangle (rotation included) lies inside the panel's and the window's, with a size. */
    public static Rect inPanel(View panel, View v, String what) {
        Rect box = new Rect(), r = new Rect();
        assertTrue(what + " shown", v.isShown());
        panel.getGlobalVisibleRect(box);
        boolean any = v.getGlobalVisibleRect(r);
        View root = panel.getRootView();
        String where = what + " at " + r + " in the panel " + box + " (window " + root.getWidth() + "x" + root.getHeight() + ")";
        assertTrue(where + ": no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(where + ": not inside the panel", any && r.width() > 0 && r.height() > 0 && box.contains(r.centerX(), r.centerY()));
        assertTrue(where + ": not inside the window", r.centerY() >= 0 && r.centerY() < root.getHeight()
                && r.centerX() >= 0 && r.centerX() < root.getWidth());
        return r;
    }

    /** A finger tap at the centre of the view's drawn rectangle (rotation included), once it lies in the panel. */
    public static void tapInPanel(Activity activity, View panel, View v, String what) {
        Rect r = inPanel(panel, v, what);
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
