package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.gallery.StandInMediaStore;
import app.media2.CollectionUtils;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gallery preview: the item-info panel (date, size, path) is shown only when the user taps the info
 * button (bottom-left, Chinese locales) and hidden by the next tap. On opening it must not show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class GalleryPreviewInfoPanelTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    @Test
    public void infoShowsOnlyAfterTheInfoTap() throws Exception {
        StandInMediaStore.install();
        File video = StandInMediaStore.addVideo("Sample_Cam", "VID_20261217_101010.mp4", 60000);
        GalleryVideoItem item = new GalleryVideoItem(GalleryItem.TYPE_VIDEO, 101, video.getName(), video.getAbsolutePath(),
                "DCIM/Sample_Cam/", System.currentTimeMillis());
        item.duration = 60000;
        item.width = 1920;
        item.height = 1080;
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(item);
        CollectionUtils.holder.items = items;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class).putExtra("current", 0);
        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView path = preview.findViewById(R.id.gallery_preview_info_tv_path_value);
        TextView date = preview.findViewById(R.id.gallery_preview_info_tv_date_value);

        assertFalse("info path shown before the info tap: " + path.getText(), shown(path));
        assertFalse("info date shown before the info tap: " + date.getText(), shown(date));

        View infoButton = preview.findViewById(R.id.gallery_preview_cb_bottom)
                .findViewById(com.jalsanor.gopro.R.id.custom_bar_left_btn);
        assertTrue("info button shown", shown(infoButton));
        infoButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("info path shown after the tap", shown(path));
        assertTrue(path.getText().toString(), path.getText().toString().endsWith("VID_20261217_101010.mp4"));

        infoButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("info path shown after the second tap", shown(path));
    }
}
