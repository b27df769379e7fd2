package carousel;

import androidx.viewpager.widget.ViewPager;

import com.calvetec.hohempro.view.banner3.GalleryBannerView;

import pager.PageChangeListener;

/** Hands the pager's page selections to the view's PageChangeListener. */
public final class ScrollChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryBannerView view;

    public ScrollChangeListener(GalleryBannerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        OnPageScrolledListener listener = view.getOnPageScrolledListener();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PageChangeListener listener = view.pageChangeListener;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
