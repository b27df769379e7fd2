package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gallery.StandInMediaStore;
import app.photo.list.MonthAdapterBase;

import com.calvetec.app.activity.VelronorSettingsActivity;
import com.calvetec.hohempro.activity.RegisterActivity;
import com.calvetec.hohempro.activity.ReleaseActivity;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.calvetec.hohempro.activity.bind.BindNewDeviceActivity;
import com.jalsanor.gopro.R;
import com.velronor.ble.VelronorBleActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a 411x891 dp phone the photo screen's grid and the publish screen's tag rows get room under their bars,
 * the tap targets are at least 48 dp, and no text on these screens is made from its view's id ("Ahs tv sensor data").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScreenWordsAndRoomTest {

    private static <T extends Activity> T open(Class<T> type) {
        // the publish screen as the editor opens it, with its video (ReleaseActivityTest)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("videoPath", "/sdcard/DCIM/clip.mp4");
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> idWords = new ArrayList<>();
        collectIdWords(activity.getWindow().getDecorView(), idWords);
        assertTrue(type.getSimpleName() + " shows texts made from view ids: " + idWords, idWords.isEmpty());
        return activity;
    }

    /** Texts that read as their view id in words ("tv_produce_name" showing "Produce name"). */
    private static void collectIdWords(View v, List<String> found) {
        if (v instanceof TextView && v.getId() > 0 && v.isShown()) {
            String name = v.getResources().getResourceEntryName(v.getId());
            for (CharSequence words : new CharSequence[]{((TextView) v).getText(), ((TextView) v).getHint()}) {
                String made = String.valueOf(words).trim().toLowerCase().replace(' ', '_');
                if (made.contains("_") && (name.equals(made) || name.endsWith("_" + made))) found.add(name + ": " + words);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectIdWords(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** Shown inside the window, at least the given height in dp. */
    private static void assertRoom(Activity a, int id, int dp) {
        View v = a.findViewById(id);
        View root = a.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String where = v.getResources().getResourceEntryName(id) + " of " + a.getClass().getSimpleName() + " at " + at[1]
                + " size " + v.getWidth() + "x" + v.getHeight() + " in " + root.getWidth() + "x" + root.getHeight();
        assertTrue(where, v.isShown() && v.getWidth() > 0 && v.getHeight() >= dp * v.getResources().getDisplayMetrics().density - 1);
        assertTrue(where, at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
    }

    @Test
    public void theScreensShowWordsAndGiveTheirPartsRoom() throws Exception {
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Camera", "a.jpg");
        PhotoActivity photos = open(PhotoActivity.class);
        for (int i = 0; i < 500 && photos.currentPage == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int id : new int[]{R.id.rl_left, R.id.rl_title, R.id.rl_right, R.id.rl_my_story}) assertRoom(photos, id, 48);
        // the album grid under the top bar
        View grid = ((MonthAdapterBase) photos.currentPage).monthView;
        assertTrue("grid " + grid.getHeight() + " px", grid.isShown() && grid.getHeight() > 400 * grid.getResources().getDisplayMetrics().density);

        ReleaseActivity release = open(ReleaseActivity.class);
        assertRoom(release, R.id.pubToolbar, 48);
        assertTrue("toolbar " + release.toolBar.getHeight() + " px", release.toolBar.getHeight() < 80 * release.getResources().getDisplayMetrics().density);
        assertRoom(release, R.id.fl_label, 48);
        assertRoom(release, R.id.fl_product, 48);

        VelronorSettingsActivity settings = open(VelronorSettingsActivity.class);
        for (int id : new int[]{R.id.ahs_btn_start_somatosensory, R.id.ahs_btn_stop_somatosensory, R.id.ahs_btn_reset_somatosensory}) {
            assertRoom(settings, id, 48);
            assertTrue(((TextView) settings.findViewById(id)).getText().length() > 0);
        }
        HomeReleaseActivityTest.grantStorage();
        HomeReleaseActivity album = open(HomeReleaseActivity.class);
        assertRoom(album, R.id.rl_left, 48);
        open(VelronorBleActivity.class);
        assertRoom(open(BindNewDeviceActivity.class), R.id.tv_operation, 48);
        open(RegisterActivity.class);
        open(BindDeviceListActivity.class);
    }
}
