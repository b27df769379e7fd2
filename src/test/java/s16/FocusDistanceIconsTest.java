package s16;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera.methodbar.MethodBarItem;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

/**
 * Camera screen: method-bar item 18 switched off and on again shows the focus-distance bar (showFocusUi), whose near
 * and far icons the code only rotates (first commit CameraActivityKt.6.kt:182-184).
 */
@RunWith(RobolectricTestRunner.class)
public class FocusDistanceIconsTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    /** As CameraPanelsTest.tapMethodBarItem: taps the shown item of that type in the bottom method bar. */
    private static void tapMethodBarItem(CameraActivityKt activity, int type) {
        RecyclerView bar = activity.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        java.util.List<MethodBarItem> items = ((app.camera.methodbar.MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != type) {
            position++;
        }
        assertTrue("no item " + type + " in " + items, position < items.size());
        bar.scrollToPosition(position);
        CameraScreenTest.idle(activity);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 1920);
            holder = bar.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("item " + type + " is not laid out", holder);
        holder.itemView.performClick();
        CameraScreenTest.idle(activity);
    }

    @Test
    public void theFocusBarShowsTheNearAndFarIcons() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // item 18 is a toggle: the second tap turns it back on, which shows the focus UI (CameraActivityKt.kt:494-503)
        tapMethodBarItem(activity, 18);
        tapMethodBarItem(activity, 18);
        View bar = activity.findViewById(R.id.ac_ll_focus_distance);
        assertTrue("focus-distance bar shown", bar.isShown());
        CameraBottomBarArtTest.assertDrawn(bar, R.id.view_fp_focus_distance_near, "near icon");
        CameraBottomBarArtTest.assertDrawn(bar, R.id.view_fp_focus_distance_far, "far icon");
    }
}
