/*
 * Parses a JSON video-list payload in the constructor. Each entry of data.list becomes an
 * ItemVideoInfo with nine string fields, and only entries whose videoAddress starts with "http"
 * are kept. Parsing succeeds or fails as a whole: any exception leaves parsed false.
 */
package app.videolist;

import android.util.Log;

import com.calvetec.hohempro.baselib.bean.ItemVideoInfo;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListParser {

    /**
     * Holds the payload only after a successful parse; it stays null on failure.
     */
    public String source = null;

    public boolean parsed = false;

    /**
     * After a failure this list may still hold the entries added before the error was thrown.
     */
    public final ArrayList<ItemVideoInfo> videos = new ArrayList<>();

    public VideoListParser(String payload) {
        try {
            ItemVideoInfo video;
            JSONObject jRoot = new JSONObject(payload);
            JSONObject jData;
            // A missing "data" object is logged and turned into null rather than ending the parse
            // here. What happens next depends on how getJsonArray2 treats null.
            try {
                jData = jRoot.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("com.calvetec.hohempro.baselib.utils.I", ", getJsonArray() e" + e);
                jData = null;
            }
            JSONArray jArr = MediaFileUtils.getJsonArray2(jData, "list");
            for (int i = 0; i < jArr.length(); ++i) {
                // A list element that is not a JSON object throws ClassCastException, which the
                // outer catch turns into a failed parse.
                JSONObject jVideo = (JSONObject) jArr.get(i);
                String cover = MediaFileUtils.getJsonString2(jVideo, "cover");
                String music = MediaFileUtils.getJsonString2(jVideo, "musicAddress");
                String template = MediaFileUtils.getJsonString2(jVideo, "templateVideoAddress");
                String id = MediaFileUtils.getJsonString2(jVideo, "id");
                String des = MediaFileUtils.getJsonString2(jVideo, "describe");
                String url = MediaFileUtils.getJsonString2(jVideo, "videoAddress");
                String title = MediaFileUtils.getJsonString2(jVideo, "title");
                String other = MediaFileUtils.getJsonString2(jVideo, "otherFileAddress");
                String low = MediaFileUtils.getJsonString2(jVideo, "templateVideoAddressLow");
                video = new ItemVideoInfo();
                video.setCover(cover);
                video.setMusicAddress(music);
                video.setTemplateVideoAddress(template);
                video.setId(id);
                video.setDescribe(des);
                video.setVideoAddress(url);
                video.setTitle(title);
                video.setOtherFileAddress(other);
                video.setTemplateVideoAddressLow(low);
                // Example: videoAddress values "https…", "" and "ftp…" keep only the first entry,
                // since "https" also starts with "http". If getJsonString2 returns null, this call
                // throws and the whole parse fails.
                if (url.startsWith("http"))
                    videos.add(video);
            }
            parsed = true;
            source = payload;
        } catch (Exception e) {
            parsed = false;
            Log.e("ERecVideoList", "JSONException, " + e);
        }
    }
}
