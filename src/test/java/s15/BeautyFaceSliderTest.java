package s15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.view.BeautyFaceView;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Job 34, camera beauty-face panel: the slim / resize-eyes sliders live in the thresholds panel, which the
 * "off" and "auto" tabs hide (BeautyFaceView.showMode). Opening the panel on its default tab shows no slider.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyFaceSliderTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theBeautyPanelShowsNoSliderOnItsDefaultTab() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);

        RecyclerView bar = activity.findViewById(R.id.rv_ac_method_bar);
        java.util.List<MethodBarItem> items = ((app.camera.methodbar.MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != 20) {
            position++;
        }
        assertTrue("no beauty item", position < items.size());
        bar.scrollToPosition(position);
        CameraScreenTest.idle(activity);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 1920);
            holder = bar.findViewHolderForAdapterPosition(position);
        }
        assertNotNull(holder);
        holder.itemView.performClick();
        CameraScreenTest.idle(activity);

        BeautyFaceView face = activity.getSwitchView().getBeautyFaceView();
        assertEquals(View.VISIBLE, face.getVisibility());
        System.out.println("thresholds panel shown=" + face.findViewById(R.id.fl_bfv_thresholds).isShown());
        assertFalse("slim slider shown", face.findViewById(R.id.sb_bfv_slim_threshold).isShown());
        assertFalse("resize-eyes slider shown", face.findViewById(R.id.sb_bfv_re_eye_threshold).isShown());
    }
}
