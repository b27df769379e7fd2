package com.calvetec.hohempro.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvetec.hohempro.view.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.BannerLoaderConfig;
import loader.BannerLoader;
import video.editor.support.ItemClickListener;

/**
 * Looping image carousel. With more than one image the pages are [last, 1..n, first], so page
 * positions of the real images run from 1 to n; a page click goes to an ItemClickListener with
 * that position.
 */
public class Banner extends FrameLayout {

    /** Holds the loader that fills the pages. */
    public static final class LoaderHolder {
        public BannerLoader loader;

        public void setLoader(BannerLoader loader) {
            this.loader = loader;
        }
    }

    public BannerLoaderConfig loaderConfig = new BannerLoaderConfig();
    public final LoaderHolder loaderHolder = new LoaderHolder();
    /** Image URLs when loadUrl is set, else drawable resource ids. */
    public List imageUrls = new ArrayList();
    /** Seconds between automatic page turns; 0 or less turns auto-play off. */
    public int scrollMode;
    public boolean loadUrl;
    /** The click listener handed to setOnBannerClickListener; ItemClickListener reads it. */
    public Object listener;

    public final BannerViewPager viewPager;
    public final List<View> pageViews = new ArrayList<>();
    public int count;
    public int currentItem;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && scrollMode > 0) {
                currentItem = currentItem % (count + 1) + 1;
                viewPager.setCurrentItem(currentItem, true);
                handler.postDelayed(this, scrollMode * 1000L);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumps from the copies at both ends to the real pages once a swipe settles.
                if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setLoadUrl(boolean loadUrl) {
        this.loadUrl = loadUrl;
    }

    public void setOnBannerClickListener(Object listener) {
        this.listener = listener;
    }

    /** Builds the pages from imageUrls and starts auto-play. */
    public void start() {
        stopAutoPlay();
        pageViews.clear();
        count = imageUrls == null ? 0 : imageUrls.size();
        int pages = count > 1 ? count + 2 : count;
        for (int i = 0; i < pages; i++) {
            Object path;
            if (count > 1) {
                path = imageUrls.get(i == 0 ? count - 1 : (i == count + 1 ? 0 : i - 1));
            } else {
                path = imageUrls.get(i);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(loaderConfig != null ? loaderConfig.scaleType : ImageView.ScaleType.CENTER_CROP);
            if (loadUrl && loaderHolder.loader != null) {
                loaderHolder.loader.displayImage(getContext(), path, imageView);
            } else if (path instanceof Integer) {
                imageView.setImageResource((Integer) path);
            } else if (loaderHolder.loader != null) {
                loaderHolder.loader.displayImage(getContext(), path, imageView);
            }
            imageView.setOnClickListener(new ItemClickListener(this, i));
            pageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        viewPager.setScrollable(count > 1);
        startAutoPlay();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (count > 1 && scrollMode > 0) {
            handler.postDelayed(autoPlayTask, scrollMode * 1000L);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
