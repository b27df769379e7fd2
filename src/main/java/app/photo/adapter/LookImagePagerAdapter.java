/*
 * Backs a ViewPager that shows one zoomable photo per page, loading each PhotoItem's uri with
 * Glide. Each page's inflated view is also the key object returned to the pager. That is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.velronor.moudle.photo.R;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import pager.BasePagerAdapter;

import java.util.ArrayList;

public final class LookImagePagerAdapter extends BasePagerAdapter {
    public BaseLibActivity activity;
    public ArrayList photos;

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final int getCount() {
        return this.photos.size();
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int i) {
        // Uses the activity field as the inflate and Glide context, so it must be set before the
        // pager asks for its first page.
        View inflate = View.inflate(this.activity, R.layout.item_look_image, null);
        PhotoView photoView = (PhotoView) inflate.findViewById(R.id.photoView);
        BaseLibActivity baseLibActivity = this.activity;
        Uri uri = ((PhotoItem) this.photos.get(i)).uri;
        Glide.with((Context) baseLibActivity).load(uri).into(photoView);
        viewPager.addView(inflate);
        return inflate;
    }

    @Override
    public final void destroyItem(ViewPager viewPager, int i, Object obj) {
        viewPager.removeView((View) obj);
    }
}
