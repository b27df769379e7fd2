package com.calvetec.hohempro.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class MediaFileUtilsTest {

    /** A file that has no picture, such as a song, has no size: 0 by 0. */
    @Test
    public void aSongMeasuresNoughtByNought() {
        String song = "/sdcard/Music/song.m4a";
        ShadowMediaMetadataRetriever.addMetadata(song, MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        assertEquals(0, MediaFileUtils.getVideoWidth(song));
        assertEquals(0, MediaFileUtils.getVideoHeight(song));
    }
}
