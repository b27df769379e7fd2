package workstate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.camera.methodbar.MethodBarAdapter;
import app.camera.methodbar.MethodBarItem;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.GestureSelectionPopupView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's gesture state is one flag (CameraConfig.locked) for the restore, the gesture button, a mode change and the popup's switch. */
@RunWith(RobolectricTestRunner.class)
public class GestureStateTest {

    @Test
    public void savedGestureStateShowsOnTheButtonAndPopupAndSurvivesAModeChange() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        // the gesture switch saves its state under the screen's tag; the screen restores it when laid out
        logging.PreferencesUtils.putBooleanPref(app, "CameraActivityKt", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        MethodBarItem item = tapGestureItem(activity);
        int state = item.getItemState();
        assertTrue("gesture button shows off: " + state, state == 20484 || state == 20483);
        GestureSelectionPopupView popup = activity.getGestureSelectionPopup();
        assertTrue("the gesture popup shows the switch off", popup.getCheckBox().isChecked());

        pick(activity, PatternType.TIME_LAPSE);
        assertTrue("a mode change turned gestures off", popup.getCheckBox().isChecked());

        // the popup's switch turns gestures off through the screen's object-selection listener
        popup.getCheckBox().setChecked(false);
        CameraScreenTest.idle(activity);
        assertFalse(activity.getCameraConfig().locked);
        assertFalse(logging.PreferencesUtils.getBooleanPref(app, "CameraActivityKt", true));
    }

    @Test
    public void tappingTheGesturePopupTitleOpensTheGestureHelp() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        tapGestureItem(activity);
        GestureSelectionPopupView popup = activity.getGestureSelectionPopup();
        // the popup's title opens the gesture help through the listener the screen gave the popup
        popup.findViewById(com.velronor.moudle.camera.R.id.v_popup_gesture_sel_tv_title).performClick();
        CameraScreenTest.idle(activity);
        assertTrue("the gesture help is shown", activity.getMGestureHelpPopupWindows() != null
                && activity.getMGestureHelpPopupWindows().isShowing());
    }

    private static void pick(CameraActivityKt activity, PatternType type) {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        CameraScreenTest.idle(activity);
    }

    /** Opens video mode and taps the method bar's gesture item (type 21); returns the item. */
    private static MethodBarItem tapGestureItem(CameraActivityKt activity) {
        pick(activity, PatternType.VIDEO);
        RecyclerView bar = activity.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        List<MethodBarItem> items = ((MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (items.get(position).getItemType() != 21) position++;
        bar.scrollToPosition(position);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 1920);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        CameraScreenTest.idle(activity);
        return items.get(position);
    }
}
