package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.view.View;
import android.widget.TextView;

import app.camera.ui.GuideTipView;
import app.camera.ui.SegmentedMomentFragment;
import app.merger.MergerPlaybackFragment;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/**
 * "save" in a travel moment's merged playback starts the export, and the camera shows the "video synthesis"
 * tip (first commit ServerRequestHandler.onExportStart: the tip goes in bottomGuideContainer, made visible first).
 * bottomGuideContainer is the first-commit parts' name for mDialogContainer / dialogFrame: the second of the two
 * FrameLayouts right before the AlertDialog field (.10.kt:95-99 overlayLayout, bottomGuideContainer, alertDialog;
 * .6.kt:66-70 mFragmentLayout, mDialogContainer, mDialog; .12.kt:130-132 beginnerGuideLayout, dialogFrame,
 * alertDialog; .kt:410-411 bottomGuideContainer, alertDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class ExportStartShowsSynthesisTipTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void saveInTheMergedPlaybackShowsTheSynthesisTip() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOMENT_TRAVEL, false, true);
        SegmentedMomentFragment moment = activity.getCameraHelper();
        moment.hideViews();
        for (int segment = 0; segment < moment.getItemCount(); segment++) {
            if (segment > 0) {
                moment.getNextStepView().performClick();
                CameraScreenTest.idle(activity);
            }
            ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
            String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
            java.nio.file.Files.write(new File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            format.setLong(MediaFormat.KEY_DURATION, 8_000_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[16]);
            for (int i = 0; i < 100 && recorder.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
                Thread.sleep(100);
                CameraScreenTest.idle(activity);
            }
            CameraScreenTest.idle(activity);
        }
        moment.getNextStepView().performClick();
        CameraScreenTest.idle(activity);
        MergerPlaybackFragment merged = activity.getMPresenter();
        assertTrue(merged.isAdded());

        // the tip goes in at the export start (later export steps may reset the moment and take it away)
        merged.requireView().findViewById(R.id.fragment_merger_playback_tv_save).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();

        GuideTipView tip = activity.getExposureController();
        assertNotNull(tip);
        assertTrue("no video synthesis tip on screen", tip.isAdded() && tip.requireView().isShown());
        TextView label = findText(tip.requireView());
        assertEquals(activity.getString(R.string.HH_Camera_Tips_VideoSynthesis), label.getText().toString());
    }

    private static TextView findText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
