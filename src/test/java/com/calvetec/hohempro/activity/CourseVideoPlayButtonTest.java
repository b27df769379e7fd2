package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

import com.calvetec.hohempro.activity.TearchVideoActivity;
import com.calvetec.hohempro.entity.v2.CourseOperationInfo;
import com.velronor.moudle.video.player.JCVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.quavafen.VideoClickListener;

/** The teaching video's centre button shows pause while the video plays and play once it is paused. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoPlayButtonTest {

    /** The colour the button shows at rest (its state list's current item). */
    private static int look(JCVideoPlayer player) {
        Drawable d = player.b.getDrawable().getCurrent();
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    @Test
    public void theCentreButtonShowsWhetherTheVideoPlays() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CourseOperationInfo.ListsBeanGroup.ListsBean bean = new CourseOperationInfo.ListsBeanGroup.ListsBean();
        bean.title = "Balance the gimbal";
        bean.address = "https://cdn.example/course.mp4";
        new VideoClickListener(list, bean).onClick(new View(list));
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        TearchVideoActivity screen = Robolectric.buildActivity(TearchVideoActivity.class, next).setup().get();
        JCVideoPlayer player = screen.videoPlayer;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, Uri.parse(bean.address)), new ShadowMediaPlayer.MediaInfo(60_000, 0));

        if (player.currentState != JCVideoPlayer.CURRENT_STATE_PLAYING) {
            if (player.currentState != JCVideoPlayer.CURRENT_STATE_PREPARING) {
                player.b.performClick(); // start
            }
            // the video's surface, as the window gives it once drawn (Robolectric never does)
            TextureView texture = (TextureView) player.textureContainer.getChildAt(0);
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
        org.junit.Assert.assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        int whilePlaying = look(player);

        player.b.performClick(); // pause
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertEquals(JCVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        assertNotEquals("the button looks the same playing and paused", whilePlaying, look(player));
        JCVideoPlayer.releaseAllVideos();
    }
}
