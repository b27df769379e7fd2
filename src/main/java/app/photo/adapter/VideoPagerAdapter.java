/*
 * Backs a ViewPager with one video player page per path in videoPaths. Each page inflates a
 * player, sets it up with a one-entry map from the page index to the path, and adds it to the
 * pager, returning the page view as its key. The pager reports its current page through
 * setPrimaryItem, which stores it in currentView.
 */
package app.photo.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velronor.moudle.photo.R;
import com.velronor.moudle.video.player.JCVideoPlayer;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import config.ConfigManager;
import pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class VideoPagerAdapter extends BasePagerAdapter {
    public BaseLibActivity activity;
    public View currentView;
    public ArrayList videoPaths;
    public JCVideoPlayerStandard videoPlayer;

    @Override // pager.BasePagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // pager.BasePagerAdapter
    public final int getCount() {
        return this.videoPaths.size();
    }

    @Override // pager.BasePagerAdapter
    public final Object instantiateItem(ViewPager viewPager, int position) {
        View viewInflate = View.inflate(this.activity, R.layout.item_video_look, null);
        // The field is overwritten each time a page is created, so it holds the most recently
        // created page's player, which can differ from the page in currentView.
        this.videoPlayer = (JCVideoPlayerStandard) viewInflate.findViewById(R.id.jcv_video_player);
        String videoPath = (String) this.videoPaths.get(position);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The key is the page index as text, e.g. page 2 maps "2" to its path.
        linkedHashMap.put(String.valueOf(position), videoPath);
        this.videoPlayer.setUp(linkedHashMap, ConfigManager.getInstance().defaultConfig, 0, "            " + this.activity.getResources().getString(R.string.play_video), Boolean.TRUE);
        viewPager.addView(viewInflate);
        return viewInflate;
    }

    @Override // pager.BasePagerAdapter
    public final void setPrimaryItem(Object object) {
        this.currentView = (View) object;
    }

    @Override // pager.BasePagerAdapter
    public final void destroyItem(ViewPager viewPager, int position, Object object) {
        // Destroying a page releases only the player hosted by that page.
        ((JCVideoPlayer) ((View) object).findViewById(R.id.jcv_video_player)).release();
        viewPager.removeView((View) object);
    }
}
