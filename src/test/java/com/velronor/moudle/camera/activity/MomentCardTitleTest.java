package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera's moment mode: its first card is the moving time-lapse (CameraMomentView.initData: "0
 * MOBILE_DELAY"), titled by the first-commit MomentModules.createModuleInfo from R.array.moment_titles[4]. Picking that
 * mode titles the camera's bottom bar; the card and the bar name the same mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentCardTitleTest {

    @Test
    @Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
    public void theMovingTimeLapseCardIsTitledAsTheModeItStarts() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT, false, false);
        String cardTitle = activity.mCameraMomentView.titleView.getText().toString();

        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOBILE_DELAY);
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.MOBILE_DELAY, activity.getPatternType());
        TextView modeText = activity.mBottomView.findViewById(R.id.tv_current_type);
        assertEquals(cardTitle, modeText.getText().toString());
    }
}
