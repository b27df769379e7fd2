package app.gallery;

import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;

import androidx.viewpager.widget.ViewPager;

/**
 * Maps the album tab to a type for EventBus.getDefault().post: page 0 sends VIDEO, and every other page sends
 * IMAGE.
 */
public final class AlbumTypePageListener
        implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateAlbumType.VIDEO);
            return;
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateAlbumType.IMAGE);
            return;
        }
    }

    public AlbumTypePageListener() {
    }
}
