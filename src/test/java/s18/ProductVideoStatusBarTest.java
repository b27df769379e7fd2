package s18;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import com.calvetec.hohempro.entity.ProductInfoEntity;
import com.velronor.ui.video.VideoPlayerActivity;
import home.ui.ProductVideoClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 78, product video player: the screen is drawn edge to edge over a black picture, and its first-commit content
 * (VideoPlayerScreenInvoker: a_2 kind 7 -> ValueUtils.setSystemBarsColor(window, s_2.d = transparent, false)) makes
 * the status bar see-through, so no coloured strip sits over the top of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductVideoStatusBarTest {

    @Test
    public void theStatusBarOverTheVideoIsSeeThrough() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ProductInfoEntity product = new com.google.gson.Gson().fromJson(
                "{\"title\":\"Gimbal tour\",\"address\":\"https://cdn.example/product.mp4\"}", ProductInfoEntity.class);
        new ProductVideoClickListener(home, product).onClick(new View(home));
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("status bar colour over the video", Integer.toHexString(Color.TRANSPARENT),
                Integer.toHexString(player.getWindow().getStatusBarColor()));
    }
}
