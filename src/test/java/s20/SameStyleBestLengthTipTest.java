package s20;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import java.io.File;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 40, shoot the same style: the "best length" tip of the shot guide is a hint for the end of a shot. It is shown
 * once the recording reaches the shot's length (first-commit onTimeUpdated) and hidden again when the guide plays on
 * (hideBestDurationTip), so it is not shown when the guide first opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SameStyleBestLengthTipTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theBestLengthTipIsNotShownWhenTheGuideOpens() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null)),
                new File(app.getFilesDir(), "group.json").getAbsolutePath());
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0));
        assertNotNull(activity.getSolneNixTutorialView());
        assertTrue("the shot guide is shown", activity.getSolneNixTutorialView().getViewBinding().tvTsstTitle.isShown());
        View tip = activity.getSolneNixTutorialView().getViewBinding().tvTipBestDuration;
        assertFalse("the best-length tip shows before any shot is recorded", tip.isShown());
    }
}
