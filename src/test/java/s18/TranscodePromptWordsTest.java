package s18;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.gallery.StandInMediaStore;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.view.PermissionManager;
import com.velronor.moudle.photo.ui.GalleryActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import video.editor.support.ExportProgressDialog;

/**
 * Jobs 50/57: picking a 60 fps clip for a template slot asks to transcode it first. The prompt's buttons read
 * "Cancel" and "OK" (no code sets their words), not the placeholder "Dtran cancel" / "Dtran ok".
 */
@RunWith(RobolectricTestRunner.class)
public class TranscodePromptWordsTest {

    @After
    public void clear() {
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    @Test
    public void theTranscodePromptButtonsReadCancelAndOk() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        StandInMediaStore.install();
        File wide = StandInMediaStore.addVideo("Sample_Cam", "wide.mp4", 4000);
        // 1920x1080 at 60 fps: the template takes it only after transcoding
        ShadowMediaMetadataRetriever.addMetadata(wide.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "240");
        // as the template chooser opens the gallery for a one-slot template (as s16.GalleryArtTest does)
        ArrayList<Float> slots = new ArrayList<>(List.of(3.0f));
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(slots.size(), "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(slots, "KEY8");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 500 && fragment.adapterItems.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        fragment.okButton.performClick();

        ExportProgressDialog prompt = (ExportProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", prompt.cancelButton.getText().toString());
        assertEquals("OK", prompt.okButton.getText().toString());
    }
}
