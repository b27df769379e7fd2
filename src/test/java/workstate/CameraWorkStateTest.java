package workstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import app.camera.methodbar.MethodBarAdapter;
import app.camera.methodbar.MethodBarItem;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera screen's work state: the flags its settings set are the ones its commands and icons read. */
@RunWith(RobolectricTestRunner.class)
public class CameraWorkStateTest {

    private CameraActivityKt open() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        return CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
    }

    /** The tilt-track setting (PITCH_TRACKING, on unless saved off) is the flag the track commands read (CameraConfig.silent). */
    @Test
    public void savedTiltTrackIsOnWhenTheCameraScreenOpens() throws Exception {
        CameraActivityKt activity = open();
        // TrackTimerTask drops the vertical offset of every track command while silent is false
        assertTrue("tilt tracking is off although the setting is on", activity.getCameraConfig().silent);
    }

    /** The filter panel's switch turns the filter on; the method bar's filter item (19) then shows its "on" icon. */
    @Test
    public void filterSwitchedOnShowsTheFilterItemOn() throws Exception {
        CameraActivityKt activity = open();
        // what the filter panel's switch calls (MultiCallback.onCheckedChanged)
        activity.getZoomHelper().getCameraActivityTrackListener().onToggleChanged(true);
        CameraScreenTest.idle(activity);
        RecyclerView bar = activity.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        MethodBarItem filterItem = null;
        for (MethodBarItem item : ((MethodBarAdapter) bar.getAdapter()).getItems()) {
            if (item.getItemType() == 19) filterItem = item;
        }
        // 20484: ic_gopro_filter_on_highlight (20482 is the "off" icon)
        assertEquals(20484, filterItem.getItemState());
    }
}
