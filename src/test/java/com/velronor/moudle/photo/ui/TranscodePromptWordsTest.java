package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;

import com.calvetec.hohempro.baselib.utils.ObjectCache;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import video.editor.support.ExportProgressDialog;

/**
 * Picking a 60 fps clip for a template slot asks to transcode it first. The prompt's buttons read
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
        ExportProgressDialog prompt = GalleryArtTest.openTranscodePrompt();
        assertEquals("Cancel", prompt.cancelButton.getText().toString());
        assertEquals("OK", prompt.okButton.getText().toString());
    }
}
