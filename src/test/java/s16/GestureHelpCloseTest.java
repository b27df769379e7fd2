package s16;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.methodbar.MethodBarAdapter;
import app.camera.methodbar.MethodBarItem;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 33: the gesture choice's help window (GestureSelectionPopupView title -> layout_popup_gesture_help) shows a
 * close X, and a tap on it closes the window (ClickDispatcher 11 on view_gesture_help_iv_close).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureHelpCloseTest {

    private static void tapItem(CameraActivityKt activity, int type) {
        RecyclerView bar = activity.findViewById(R.id.rv_ac_method_bar);
        java.util.List<MethodBarItem> items = ((MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != type) position++;
        assertTrue(position < items.size());
        bar.scrollToPosition(position);
        CameraScreenTest.idle(activity);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 1920);
            holder = bar.findViewHolderForAdapterPosition(position);
        }
        holder.itemView.performClick();
        CameraScreenTest.idle(activity);
    }

    /** A finger on the view: the touch goes to it or to the nearest clickable view holding it. */
    private static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                return;
            }
        }
    }

    @Test
    public void theHelpWindowShowsACloseXThatClosesIt() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.TIME_LAPSE);
        CameraScreenTest.idle(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        tapItem(activity, 21);
        View gestures = activity.getGestureSelectionPopup();
        assertNotNull(gestures);
        gestures.findViewById(R.id.v_popup_gesture_sel_tv_title).performClick();
        CameraScreenTest.idle(activity);

        PopupWindow help = activity.getMGestureHelpPopupWindows();
        assertNotNull(help);
        assertTrue(help.isShowing());
        ImageView close = help.getContentView().findViewById(R.id.view_gesture_help_iv_close);
        assertNotNull("the close X shows an image", close.getDrawable());
        tap(close);
        CameraScreenTest.idle(activity);
        assertFalse("the help window is still open after its X was tapped", help.isShowing());
        activity.releaseServices();
    }
}
