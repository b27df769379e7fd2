package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.gallery.StandInMediaStore;
import app.media2.CollectionUtils;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;
import photo.gallery.VideoPreviewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The preview pager playing a video: the first-commit VideoPreviewHolder moves its seek bar on a 0 to 1000
 * scale ("15000 ms of 60000 ms gives 250") and seeks by progress / getMax ("250 of max 1000"). A quarter into a
 * one-minute clip the bar stands a quarter along. A page scrolled away before it played lets go of its player and
 * its surface without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPreviewProgressTest {

    private SurfaceTexture surface;

    /** Opens the preview on a one-minute clip and hands its page the surface; the page's holder comes back. */
    private VideoPreviewHolder openPreviewWithSurface() throws Exception {
        StandInMediaStore.install();
        File video = StandInMediaStore.addVideo("Sample_Cam", "v.mp4", 60000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        GalleryVideoItem item = new GalleryVideoItem(GalleryItem.TYPE_VIDEO, 101, video.getName(), video.getAbsolutePath(),
                "DCIM/Sample_Cam/", System.currentTimeMillis());
        item.duration = 60000;
        item.width = 1920;
        item.height = 1080;
        // as the gallery hands its list to the preview
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(item);
        CollectionUtils.holder.items = items;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class).putExtra("current", 0);
        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) preview.viewPager.getChildAt(0);
        VideoPreviewHolder holder = (VideoPreviewHolder) pages.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        // the page's picture gets its surface, as the window does once it draws (Robolectric never does)
        surface = new SurfaceTexture(0);
        holder.textureView.setSurfaceTexture(surface);
        holder.onSurfaceTextureAvailable(surface, 1080, 1920);
        return holder;
    }

    @Test
    public void aQuarterIntoTheClipTheBarStandsAQuarterAlong() throws Exception {
        VideoPreviewHolder holder = openPreviewWithSurface();

        holder.playButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(15000, holder.mediaPlayer.getCurrentPosition());
        // a frame is drawn
        holder.onSurfaceTextureUpdated(surface);

        SeekBar bar = holder.seekBar;
        assertEquals(0.25f, bar.getProgress() / (float) bar.getMax(), 0.01f);
    }

    /** As on a device, a player that only has its source throws when it is stopped. */
    @Implements(MediaPlayer.class)
    public static class DevicePlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void _stop() {
            if (getState() == State.INITIALIZED) throw new IllegalStateException("stop called in state INITIALIZED");
            super._stop();
        }
    }

    @Test
    @Config(shadows = DevicePlayer.class)
    public void aVideoScrolledAwayUnplayedLetsGoOfItsPlayerAndSurface() throws Exception {
        VideoPreviewHolder holder = openPreviewWithSurface();

        assertTrue("the TextureView releases the surface", holder.onSurfaceTextureDestroyed(surface));
        assertNull(holder.mediaPlayer);
    }
}
