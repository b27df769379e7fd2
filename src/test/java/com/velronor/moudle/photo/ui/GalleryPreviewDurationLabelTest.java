package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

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

/**
 * A video opened in the gallery preview: the first-commit GalleryPreviewAdapter puts the item's text into the
 * page's duration label (item_gallery_video_preview_tv_duration, after the seek bar; the position label before it
 * reads "00:00" / "mm:ss"). A one-minute clip shows 01:00 there, not its file name.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPreviewDurationLabelTest {

    @Test
    public void theDurationLabelShowsTheClipsLength() throws Exception {
        StandInMediaStore.install();
        File video = StandInMediaStore.addVideo("Sample_Cam", "VID_20261217_101010.mp4", 60000);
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

        assertEquals("01:00", holder.durationText.getText().toString());
    }
}
