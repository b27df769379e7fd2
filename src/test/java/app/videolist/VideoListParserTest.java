package app.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The template list reply of the video editor (job: choose a template): only entries with a web video address are offered. */
@RunWith(RobolectricTestRunner.class)
public class VideoListParserTest {

    private static String item(String video, String cover) {
        return "{\"id\":\"7\",\"title\":\"t\",\"describe\":\"d\",\"cover\":\"" + cover + "\",\"musicAddress\":\"m\","
                + "\"templateVideoAddress\":\"tv\",\"templateVideoAddressLow\":\"low\",\"otherFileAddress\":\"o\","
                + "\"videoAddress\":\"" + video + "\"}";
    }

    @Test
    public void keepsOnlyEntriesWithAnHttpVideoAddress() {
        String payload = "{\"data\":{\"list\":[" + item(" https://cdn.example/a.mp4 ", "c1") + ","
                + item("ftp://cdn.example/b.mp4", "c2") + "," + item("", "c3") + ","
                + item("http://cdn.example/d.mp4", "c4") + "]}}";

        VideoListParser parser = new VideoListParser(payload);

        assertTrue(parser.parsed);
        assertEquals(payload, parser.source);
        assertEquals(2, parser.videos.size());
        assertEquals("https://cdn.example/a.mp4", parser.videos.get(0).getVideoAddress());
        assertEquals("c1", parser.videos.get(0).getCover());
        assertEquals("low", parser.videos.get(0).getTemplateVideoAddressLow());
        assertEquals("c4", parser.videos.get(1).getCover());
    }

    @Test
    public void repliesWithoutAListOrWithABadEntryAreNotParsed() {
        // the choose screen only shows and caches parsed replies
        for (String bad : new String[]{"{\"code\":500}", "{\"data\":{}}", "not json"}) {
            VideoListParser parser = new VideoListParser(bad);
            assertFalse(bad, parser.parsed);
            assertNull(bad, parser.source);
        }
        VideoListParser partial = new VideoListParser("{\"data\":{\"list\":[" + item("https://cdn.example/a.mp4", "c1") + ",7]}}");
        assertFalse(partial.parsed);
        assertEquals(1, partial.videos.size());
    }
}
