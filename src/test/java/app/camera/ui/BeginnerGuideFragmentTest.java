package app.camera.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velronor.moudle.camera.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The beginner guide's tips card. */
@RunWith(RobolectricTestRunner.class)
public class BeginnerGuideFragmentTest {

    @Test
    public void theVideoStepAsksForARecording() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BeginnerGuideFragment fragment = new BeginnerGuideFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showStepTips(5, 0);
        TextView content = fragment.requireView().findViewById(R.id.fragment_bg_tv_video_tips_content);
        assertEquals(activity.getString(R.string.HH_Guide_Gimbal_VideoRecordString2), content.getText().toString());
    }
}
