/*
 * Extends the platform gesture detector so that lifting the finger after a drag sends the final
 * selection rectangle. Normal gesture dispatch runs first. The owner listener's state then decides
 * whether a drag has just ended.
 */
package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velronor.moudle.camera.activity.CameraActivityKt;

public final class FocusGestureDetector extends GestureDetector {
    public final CameraGestureListener owner;

    public FocusGestureDetector(CameraGestureListener listener, CameraActivityKt activity, CameraGestureListener gestureListener) {
        super(activity, gestureListener);
        owner = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean v = super.onTouchEvent(event);
        CameraGestureListener listener = owner;
        // Only an ACTION_UP while dragging (state 2) finishes the selection; the value returned is
        // always the base detector's.
        if (listener.state != 2 ||
                event.getAction() != MotionEvent.ACTION_UP ||
                listener.state != 2) return v;

        CameraActivityKt activity = listener.activity;
        if (activity != null) {
            activity.onGestureSelectRect(listener.downPoint, listener.currentPoint, true);
        }
        // State 3 stops further reports until the next onDown sets the state back to 1.
        listener.state = 3;
        return v;
    }
}
