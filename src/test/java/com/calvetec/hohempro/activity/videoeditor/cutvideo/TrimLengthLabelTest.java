package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertEquals;

import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a drag the trim screen shows the window's start (00:01 for 1.5 s) and, under it, the fixed window
 * length (3.0s). That length must not be labelled as the trim start. */
@RunWith(RobolectricTestRunner.class)
public class TrimLengthLabelTest {

    @Test
    public void theWindowLengthIsNotCalledTheStart() throws InterruptedException {
        ActivityCutVideo cut = ActivityCutVideoTest.openCut(ActivityCutVideoTest.openEditor());
        // the strip dragged half way: the 3 s window of the 6 s clip starts at 1.5 s
        cut.setTrackWidth(1000);
        cut.seekTo(500, false);
        assertEquals("00:01", cut.getCurTimeView().getText().toString());
        assertEquals("Trim to 3.0s", cut.getTotalTimeView().getText().toString());
    }
}
