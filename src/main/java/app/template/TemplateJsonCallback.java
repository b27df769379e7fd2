/*
 * A network callback that turns a JSON string reply into an EventBus event, chosen by params.type.
 * Type 256 wraps the raw string in a VideoListParser and posts it. Type 257 parses a template into
 * a TemplateConfig holding per-clip ClipEffect entries and durations. Any other type posts
 * nothing. For type 257 the config is posted even when parsing fails partway, carrying whatever
 * was filled in before the error.
 */
package app.template;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import app.network.BaseCallback;
import app.videolist.VideoListParser;

import com.calvetec.hohempro.baselib.utils.ColorPaintParams;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.ArrayList;

import app.effect.ClipEffect;
import model.TemplateConfig;

import org.json.JSONArray;
import org.json.JSONObject;

class TemplateJsonCallback extends BaseCallback<String> {

    public final ColorPaintParams params;

    public TemplateJsonCallback(ColorPaintParams params) {
        this.params = params;
    }

    @Override
    public final void onResult(Object object) {
        String json = (String) object;
        switch (this.params.type) {
            case 256:
                EventBus.getDefault().post(new VideoListParser(json));
                return;
            case 257:
                EventBus bus = EventBus.getDefault();
                TemplateConfig info = new TemplateConfig();
                // These defaults remain when orientation, width or height are absent or cannot be
                // parsed.
                info.videoOrientation = "";
                info.width = -1;
                info.height = -1;
                info.clips = new ArrayList<>();
                info.durations = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    info.storyId = MediaFileUtils.getJsonString2(jsonObject, "storyId");
                    // The return values of these reads are discarded; of the top-level strings,
                    // only storyId and amount are kept.
                    MediaFileUtils.getJsonString2(jsonObject, "serialNumber");
                    MediaFileUtils.getJsonString2(jsonObject, "thumbnail");
                    MediaFileUtils.getJsonString2(jsonObject, "demoVideo");
                    MediaFileUtils.getJsonString2(jsonObject, "backgroundMusic");
                    MediaFileUtils.getJsonString2(jsonObject, "templateTitle");
                    MediaFileUtils.getJsonString2(jsonObject, "description");
                    info.amount = MediaFileUtils.getJsonString2(jsonObject, "amount");
                    MediaFileUtils.getJsonString2(jsonObject, "foreground");
                    // The inner try makes the layout fields optional: a failure keeps the defaults
                    // for fields not yet set, and parsing continues with scripts. For example, a
                    // non-numeric width leaves width and height at -1 but keeps the orientation
                    // already read.
                    try {
                        info.videoOrientation = MediaFileUtils.getJsonString2(jsonObject, "videoOrientation");
                        info.width = Integer.parseInt(MediaFileUtils.getJsonString2(jsonObject, "width"));
                        info.height = Integer.parseInt(MediaFileUtils.getJsonString2(jsonObject, "height"));
                    } catch (Exception e) {
                    }
                    JSONArray videoArr = MediaFileUtils.getJsonArray2(jsonObject, "scripts");
                    int i = 0;
                    // A single script entry with an unparsable number jumps to the outer catch.
                    // That ends the loop, so later clips are lost while earlier ones stay in the
                    // lists.
                    while (i < videoArr.length()) {
                        JSONObject obj = (JSONObject) videoArr.get(i);
                        int mediaType = Integer.parseInt(MediaFileUtils.getJsonString2(obj, "mediaType"));
                        float mediaDuration = Float.parseFloat(MediaFileUtils.getJsonString2(obj, "mediaDuration"));
                        float audioStartOffset = Float.parseFloat(MediaFileUtils.getJsonString2(obj, "audioStartOffset"));
                        float f = Float.parseFloat(MediaFileUtils.getJsonString2(obj, "startTime"));
                        int filterType = Integer.parseInt(MediaFileUtils.getJsonString2(obj, "filterType"));
                        int transitionsType = Integer.parseInt(MediaFileUtils.getJsonString2(obj, "transitionsType"));
                        float transitionsDuration = Float.parseFloat(MediaFileUtils.getJsonString2(obj, "transitionsDuration"));
                        String useUnmaskVideo = MediaFileUtils.getJsonString2(obj, "useUnmaskVideo");
                        String unmaskVideo = MediaFileUtils.getJsonString2(obj, "unmaskVideo");
                        if (!useUnmaskVideo.equals("1.0")) {
                            useUnmaskVideo.equals("1");
                        }
                        // durations and clips grow together, so index i in both refers to the same
                        // script entry.
                        ClipEffect clipEffect = new ClipEffect(mediaDuration, transitionsDuration, filterType, transitionsType);
                        info.durations.add(Float.valueOf(mediaDuration));
                        info.clips.add(clipEffect);
                        i++;
                    }
                } catch (Exception e2) {
                    Log.e("LOG_TAG", "Json parse error " + e2.toString());
                }
                // The post sits outside the try, so subscribers receive a TemplateConfig for type
                // 257 even after a parse error.
                bus.post(info);
                return;
        }
    }


}
