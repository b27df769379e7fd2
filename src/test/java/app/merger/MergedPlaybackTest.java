package app.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;

import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.LandTestActivity;
import com.velronor.moudle.camera.bean.PatternType;
import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moment.bean.MergerProject;
import com.velronor.moment.bean.MergerScript;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** A story moment's recorded clips come up in the merged playback; save writes them into one video. */
@RunWith(RobolectricTestRunner.class)
public class MergedPlaybackTest {

    private MergerPlaybackFragment openPlayback() {
        LandTestActivity activity = Robolectric.buildActivity(LandTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandTestActivity.class)).setup().get();

        activity.findViewById(R.id.btn_test_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MergerPlaybackFragment fragment = (MergerPlaybackFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.test_fl_fragment_container);
        assertSame(activity.getOverlayView(), fragment);
        return fragment;
    }

    @Test
    public void recordedClipsOpenInTheMergedPlayback() {
        MergerPlaybackFragment fragment = openPlayback();
        assertTrue(fragment.isVisible());
        assertNotNull(fragment.playbackView.merger);
        assertNotNull("the moment's merge template is read from the assets", fragment.playbackView.merger.project);
        assertNotNull(fragment.saveButton);
    }

    @Test
    public void eachScriptIsCutToTheClipRecordedForItAndSaveWritesOneVideo() throws Exception {
        MergerPlaybackFragment fragment = openPlayback();
        LandTestActivity activity = (LandTestActivity) fragment.requireActivity();
        ArrayList<String> clips = clips("segment");
        fragment.prepareProject(RuntimeEnvironment.getApplication(), PatternType.MOMENT_TRAVEL, clips);
        List<MergerScript> scripts = fragment.playbackView.merger.project.getScripts();
        assertEquals("a short clip cuts its script", 3.0, scripts.get(0).getMediaDuration(), 0.001);
        assertEquals("a long clip plays the script's length", 5.0, scripts.get(1).getMediaDuration(), 0.001);
        assertEquals(4, fragment.playbackView.merger.videoInfos.size());

        fragment.saveButton.performClick();
        File dcim = FilePathUtils.getDcimDir(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && activity.getOverlayView() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] merged = dcim.listFiles((dir, name) -> name.startsWith("merger_") && name.endsWith(".mp4"));
        assertEquals("the four clips are written into one video", 1, merged.length);
        assertTrue(merged[0].length() > 0);
        assertNull("the playback closes once the video is saved", activity.getOverlayView());
    }

    @Test
    public void aFilterType17ProjectGivesEveryScriptTheLongestClip() {
        MergerPlaybackFragment fragment = openPlayback();
        ArrayList<String> clips = clips("clone");
        MergerProject project = a4_2.Q(RuntimeEnvironment.getApplication(), a4_2.A("MagicClone.json"));
        project.getScripts().get(0).setFilterType(17);
        fragment.playbackView.prepare(project, clips);
        for (MergerScript script : project.getScripts()) {
            assertEquals("the 3 s first clip does not cut the 5 s scripts", 5.0, script.getMediaDuration(), 0.001);
        }
    }

    /** Four clips: the first 3 s long, the others 8 s. */
    private static ArrayList<String> clips(String name) {
        ArrayList<String> clips = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + i + ".mp4");
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            format.setLong(MediaFormat.KEY_DURATION, i == 0 ? 3_000_000L : 8_000_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[16]);
            clips.add(clip.getPath());
        }
        return clips;
    }
}
