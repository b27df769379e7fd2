/*
 * Turns camera preview touches into three actions on the camera activity: taps, long-press focus
 * locks and drag-to-select rectangles. A shared state field tracks each gesture. onDown sets it to
 * 1. The first scroll moves it to 2 and keeps it there while the rectangle is reported as still in
 * progress. FocusGestureDetector feeds events to this listener, reports the final rectangle when
 * the finger lifts and then sets the state to 3. Every callback checks the activity field for null
 * before calling it.
 */
package app.camera;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.calvetec.hohempro.baselib.utils.ToastUtils;

@SuppressWarnings("ALL")
public final class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * 0 is idle, 1 finger down, 2 dragging and 3 drag finished; FocusGestureDetector reads this
     * value and writes 3.
     */
    public int state = 0;
    public final Point downPoint = new Point(0, 0);
    public final Point currentPoint = new Point(0, 0);

    public final FocusGestureDetector detector;
    public CameraActivityKt activity;

    public CameraGestureListener(CameraActivityKt activity) {
        detector = new FocusGestureDetector(this, activity, this);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        state = 0;
        downPoint.x = (int) event.getX();
        downPoint.y = (int) event.getY();

        state = 1;

        // Returning true reports the down as consumed, so a view that returns this result from its
        // touch handler keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {

        CameraActivityKt act = activity;
        if (act != null) {
            act.onScreenTap(event.getX(), event.getY());
        }
        return super.onSingleTapUp(event);
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {

        // Only the first scroll after a down starts a drag; in state 3, scrolls send no report
        // until the next down.
        if (state == 1) {
            state = 2;
        }

        // The second event holds the current finger position, while the first is the original
        // down.
        currentPoint.x = (int) event1.getX();
        currentPoint.y = (int) event1.getY();

        if (state == 2) {

            CameraActivityKt ct = activity;
            if (ct != null) {
                ct.onGestureSelectRect(downPoint, currentPoint, false);
            }
        }

        return super.onScroll(event, event1, distanceX, distanceY);
    }

    @Override
    public final void onLongPress(MotionEvent event) {

        super.onLongPress(event);


        CameraActivityKt cameraActivity = activity;

        if (cameraActivity != null) {

            float eventX = event.getX();
            float eventY = event.getY();

            synchronized (Logger2.class) {
            }

            // While an overlay is showing, the focus lock is skipped, but the surface touch below
            // is still forwarded.
            if (!cameraActivity.isOverlayShowing()) {
                cameraActivity.focusAt(eventX, eventY);
                cameraActivity.cancelPendingMessage();
                cameraActivity.resetExposureCompensation();
                cameraActivity.moveFocusView((int) eventX, (int) eventY);
                cameraActivity.showFocusView();
                ToastUtils.showToastRes(cameraActivity, com.velronor.moudle.camera.R.string.HH_Camera_Tips_LockFocus, Toast.LENGTH_SHORT);
            }

            cameraActivity.onSurfaceContainerTouch(eventX, eventY);
        }
    }

}
