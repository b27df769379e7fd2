package app.merger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.LandTestActivity;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: a story moment's recorded clips come up in the merged playback with discard / save. */
@RunWith(RobolectricTestRunner.class)
public class MergedPlaybackTest {

    @Test
    public void recordedClipsOpenInTheMergedPlayback() {
        LandTestActivity activity = Robolectric.buildActivity(LandTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandTestActivity.class)).setup().get();

        activity.findViewById(R.id.btn_test_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MergerPlaybackFragment fragment = (MergerPlaybackFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.test_fl_fragment_container);
        assertSame(activity.getOverlayView(), fragment);
        assertTrue(fragment.isVisible());
        assertNotNull(fragment.playbackView.merger);
        assertNotNull(fragment.saveButton);
    }
}
