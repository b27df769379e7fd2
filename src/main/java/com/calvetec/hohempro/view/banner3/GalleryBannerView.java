/*
 * Sets up a ViewPager as a gallery carousel. Both constructors call setupPager, which removes page
 * margins, installs a page transformer configured for the SCALE effect, attaches a
 * ScrollChangeListener and swaps in a fixed-duration scroller through reflection.
 * setOnPageChangeListener only stores its listener in the public pageChangeListener field.
 */
package com.calvetec.hohempro.view.banner3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import carousel.CarouselConfig;
import carousel.FixedSpeedScroller;
import carousel.OnPageScrolledListener;
import carousel.PageTransformerType;
import carousel.ScrollChangeListener;

import java.lang.reflect.Field;

import pager.PageChangeListener;

public class GalleryBannerView<T> extends ViewPager {

    public PageChangeListener pageChangeListener;

    public GalleryBannerView(Context context) {
        super(context);
        setupPager();
    }

    public GalleryBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    public OnPageScrolledListener getOnPageScrolledListener() {
        return null;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageScrolledListener(OnPageScrolledListener listener) {

    }

    public final void setupPager() {
        setPageMargin(0);
        CarouselConfig promise = new CarouselConfig();
        promise.effect = PageTransformerType.SCALE;
        // The scale bounds 0.9 and 1.0 go to the transformer together with the SCALE effect. The
        // false argument to setPageTransformer keeps the normal child drawing order.
        promise.minScaledScaleValue = 0.9f;
        promise.maxScaledScaleValue = 1.0f;
        setPageTransformer(false, promise);
        addOnPageChangeListener(new ScrollChangeListener(this));
        // The scroller's constructor receives 0, and its duration field is then set to 1500. That
        // is the value the scroller holds once it replaces the pager's own scroller.
        FixedSpeedScroller pagerScroller = new FixedSpeedScroller(getContext(), 0);
        pagerScroller.duration = 1500;
        try {
            // Replace the pager's internal scroller to slow down page changes
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, pagerScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
