/*
 * Click handler with two roles, set by which constructor is used. For a TemplateAdapter thumbnail
 * (mode 0), it makes the clicked position the single selected template and reports it to the
 * adapter's callback. For a Banner item (mode 1), it finds the banner entry for the position and
 * opens its web link with ACTION_VIEW.
 */
package video.editor.support;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.callback.MultiCallback;
import app.core2.TaggedHolder;
import com.calvetec.hohempro.baselib.bean.ItemVideoInfo;
import com.calvetec.hohempro.entity.BannerInfo;
import com.calvetec.hohempro.entity.pro2.BannerInfo2;
import com.calvetec.hohempro.view.banner.Banner;
import home.ui.BannerAdapter2;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * A TemplateAdapter in mode 0 and a Banner in mode 1; onClick casts it according to mode.
     */
    public final Object owner;
    public final int position;

    public ItemClickListener(TemplateAdapter owner, int position, ItemVideoInfo info) {
        this.mode = 0;
        this.owner = owner;
        this.position = position;
    }

    public ItemClickListener(Banner owner, int position) {
        this.mode = 1;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    TemplateAdapter adapter = (TemplateAdapter) this.owner;
                    // One pass sets the flag for this position and clears it on every other item,
                    // while remembering the last index that was selected before. Both old and new
                    // rows are then redrawn. For example, with item 2 selected and position 4
                    // clicked, previous becomes 2 and items 2 and 4 are notified.
                    int previous = -1;
                    for (int index = 0; index < adapter.items.size(); index++) {
                        if (((ItemVideoInfo) adapter.items.get(index)).isSelected()) {
                            previous = index;
                        }
                        ((ItemVideoInfo) adapter.items.get(index)).setSelected(index == this.position);
                    }
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous);
                    }
                    adapter.notifyItemChanged(this.position);
                    // When callback is null, the selection change is only visual.
                    MultiCallback callback = adapter.callback;
                    if (callback != null) {
                        callback.onPageSelected(this.position);
                    }
                    return;
                }
            default:
                {
                    // The banner's listener is cast to a TaggedHolder. Its first value is the
                    // BannerInfo2 holding the list, and its second is the BannerAdapter2 whose
                    // context launches the link.
                    TaggedHolder holder = (TaggedHolder) ((Banner) this.owner).listener;
                    int bannerPosition = this.position;
                    Log.i("textLog", "banner position :" + bannerPosition);
                    BannerInfo2 info = (BannerInfo2) holder.getFirst();
                    // Positions are 1-based here: position p reads list index p-1, and 0 is
                    // clamped to index 0. The bound allows p equal to the size, so with 3 banners
                    // p=3 reads index 2.
                    if (info.getBannerInfoList().size() > 0 && bannerPosition <= info.getBannerInfoList().size()) {
                        List list = info.getBannerInfoList();
                        BannerAdapter2 host = (BannerAdapter2) holder.getSecond();
                        // Banner positions start at 1
                        int index;
                        if (bannerPosition >= 1) {
                            index = bannerPosition - 1;
                        } else {
                            index = 0;
                        }
                        Log.i("tagTextLog", " position  : " + index);
                        BannerInfo bannerInfo = (BannerInfo) list.get(index);
                        Log.i("tagTextLog", " bannerInfo  : " + bannerInfo.toString());
                        String link = bannerInfo.getLink();
                        if (link.contains("webPage")) {
                            // The URL is everything after "webPage" plus one more separator
                            // character (7 + 1 = 8); for "webPage=X" the result is "X". Any URL
                            // containing "http", which includes "https", is opened. Any other URL
                            // is ignored.
                            String httpUrl = link.substring(link.indexOf("webPage") + 8, link.length());
                            Log.i("tagTextLog", " httpUrl  : " + httpUrl);
                            if (httpUrl.contains("https")) {
                                Uri uri = Uri.parse(httpUrl);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                host.context.startActivity(intent);
                            } else if (httpUrl.contains("http")) {
                                Uri uri = Uri.parse(httpUrl);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                host.context.startActivity(intent);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
