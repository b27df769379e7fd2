package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertEquals;

import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trim screen, opened from the editor's clip list, shows the window's start time (00:00) and no id words
 * under the frame strip before the user drags it (nothing sets those two texts until the first drag). */
@RunWith(RobolectricTestRunner.class)
public class TrimScreenOpenWordsTest {

    @Test
    public void theOpenedTrimScreenShowsTheStartTimeAndNoIdWords() throws InterruptedException {
        ActivityCutVideo cut = ActivityCutVideoTest.openCut(ActivityCutVideoTest.openEditor());
        assertEquals("00:00", cut.getCurTimeView().getText().toString());
        assertEquals("", cut.getTotalTimeView().getText().toString());
    }
}
