package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WindowChecks.tap;

import android.content.Intent;
import android.os.Looper;
import com.calvetec.hohempro.activity.TearchVideoActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Course video: the back row (rl_left; TearchVideoActivity gives it l_2 case 18, which finishes) can be tapped. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoBackTest {

    @Test
    public void backRowClosesThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TearchVideoActivity.class)
                .putExtra("title", "Balance the gimbal").putExtra("address", "https://cdn.example/course.mp4");
        TearchVideoActivity player = Robolectric.buildActivity(TearchVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(player, player.findViewById(R.id.rl_left), "back row");
        assertTrue("player still open after tapping back", player.isFinishing());
    }
}
