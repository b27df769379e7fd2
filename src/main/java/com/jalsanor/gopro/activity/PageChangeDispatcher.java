/*
 * A single ViewPager page-change listener shared by several screens. The kind given to the
 * constructor decides which class the target is cast to and what happens when a page is selected.
 * Scroll and scroll-state callbacks do nothing.
 */
package com.jalsanor.gopro.activity;

import com.elrolia.brica.HomeBricaActivity;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.ui.VideoListActivity;
import com.velronor.moudle.video.player.JCVideoPlayerStandard;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.remote.remoteactivity.RemoteActivity;

import app.gallery.GalleryFragment;

import brica.ui.HomeBricaFragment;

import ui.gopro.GoproHomeFragment;

import logging.PlatformAdapter;

import logging.PreferencesUtils;

import config.ConfigManager;

import java.util.LinkedHashMap;

import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;

public final class PageChangeDispatcher implements ViewPager.OnPageChangeListener {
    /**
     * Selects the target: 0 GoproHomeActivity, 1 RemoteActivity, 2 VideoListActivity, 3
     * HomeBricaActivity, 4 HomeBricaFragment, 5 GoproHomeFragment, any other value
     * HomeProActivity. If the target does not match the kind, the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public PageChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                int homePageIndex = GoproHomeActivity.HOME_PAGE_INDEX;
                GoproHomeActivity goproHomeActivity = (GoproHomeActivity) this.target;
                // Stores the selected position in preferences under the "HOME_PAGE_ITEM_INDEX"
                // key.
                PreferencesUtils.putIntPref(goproHomeActivity.currentActivity, position, "HOME_PAGE_ITEM_INDEX");
                goproHomeActivity.viewPager.setCurrentItem(position);
                return;
            case 1:
                boolean staticFlag = RemoteActivity.staticFlagA;
                ((RemoteActivity) this.target).setMenuHighlight(position);
                return;
            case 2:
                ConfigManager configManager = ConfigManager.getInstance();
                VideoListActivity videoListActivity = (VideoListActivity) this.target;
                // The position indexes videoPaths, so a list shorter than the page count throws
                // here. The path and the index go into the ConfigManager singleton before the
                // player is set up.
                configManager.currentVideoPath = (String) videoListActivity.videoPaths.get(position);
                ConfigManager.getInstance().currentIndex = position;
                PlatformAdapter.getInstance();
                // The player view is looked up again on every selection.
                videoListActivity.videoPlayer = (JCVideoPlayerStandard) videoListActivity.binding.contentView.findViewById(R.id.jcv_video_player);
                // A map with a single entry keyed by the position as text; for example, page 3
                // gives {"3": path}. It is passed together with the stored current index.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put(String.valueOf(position), videoListActivity.videoPaths.get(position));
                // The title is the localized play-video string, with leading spaces.
                videoListActivity.videoPlayer.setUp(linkedHashMap, ConfigManager.getInstance().currentIndex, 0, "            " + videoListActivity.currentActivity.getResources().getString(R.string.play_video), Boolean.TRUE);
                return;
            case 3:
                int homeIndex = HomeBricaActivity.HOME_INDEX;
                ((HomeBricaActivity) this.target).selectTab(position);
                return;
            case 4:
                ((HomeBricaFragment) this.target).selectDot(position);
                return;
            case 5:
                ((GoproHomeFragment) this.target).selectDot(position);
                return;
            default:
                int homeTabIndex = HomeProActivity.HOME_TAB_INDEX;
                HomeProActivity homeProActivity = (HomeProActivity) this.target;
                // The tab is selected before the fragment lookup, so the tab still changes if the
                // lookup fails.
                homeProActivity.selectTab(position);
                // Any Throwable from the lookup or the update, such as an out-of-range position,
                // is printed and swallowed.
                try {
                    Fragment fragment = homeProActivity.fragments.get(position);
                    // Only a gallery fragment gets resumeAdapter called.
                    if (fragment instanceof GalleryFragment) {
                        ((GalleryFragment) fragment).resumeAdapter();
                    }
                    HomeProActivity.updateTabsForFragment(homeProActivity, fragment);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
