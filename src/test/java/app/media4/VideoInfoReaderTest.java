package app.media4;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.velronor.moudle.camera.bean.ResultVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoReaderTest {

    /** The sample clip named by the caller is the one measured, from its copy out of the assets. */
    @Test
    public void theNamedClipIsMeasured() {
        String copy = FilePathUtils.getInstance().getAssetsDir() + "/moment_v1/HH_Moment_Video_DollyZoom.mp4";
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ResultVideo video = VideoInfoReader.readVideoInfo(RuntimeEnvironment.getApplication(),
                "moment_v1/HH_Moment_Video_DollyZoom.mp4");
        assertEquals(copy, video.getPath());
        assertEquals(1280, video.getWidth());
    }
}
