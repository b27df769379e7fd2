/*
 * Supplies a single banner carousel row to a vlayout-based list. On each bind it builds the image
 * list from bannerInfo: one URL per BannerInfo entry when that list is non-empty, otherwise the
 * default image list with URL loading turned off. It then attaches a Glide-based loader created by
 * reflection, sets the scroll mode, starts the banner and installs a click listener. bannerInfo
 * must be set before the first bind.
 */
package home.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.BannerInfo;
import com.calvetec.hohempro.entity.pro2.BannerInfo2;
import com.calvetec.hohempro.view.banner.Banner;

import java.util.ArrayList;

import banner.BannerLoaderConfig;
import app.core2.TaggedHolder;
import imageloader.GlideBannerLoader;
import loader.BannerLoader;
import logging.PlatformAdapter;
import app.util2.ValueUtils;

public final class BannerAdapter2 extends com.alibaba.android.vlayout.l_2 {
    public BannerInfo2 bannerInfo;
    public Context context;

    @Override
    public final com.alibaba.android.vlayout.layout.LinearLayoutHelper a() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public final int getItemCount() {
        // The whole carousel is one row, so position i in onBindViewHolder is always 0.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BannerHolder bannerHolder = (BannerHolder) viewHolder;
        // context is refreshed from the bound view on every bind, so it is null until the row has
        // been bound once.
        this.context = bannerHolder.itemView.getContext();
        BannerInfo2 bannerInfo2 = this.bannerInfo;
        BannerLoaderConfig bannerLoaderConfig = new BannerLoaderConfig();
        Banner banner = bannerHolder.banner;
        banner.loaderConfig = bannerLoaderConfig;
        int index = 0;
        // Example: with three BannerInfo entries, the loop collects their three image URLs in list
        // order. With none, the default image list is shown instead.
        if (bannerInfo2.getBannerInfoList().size() > 0) {
            banner.setLoadUrl(true);
            ArrayList arrayList = new ArrayList();
            while (index < bannerInfo2.getBannerInfoList().size()) {
                String imgUrl = ((BannerInfo) bannerInfo2.getBannerInfoList().get(index)).getImgUrl();
                arrayList.add(imgUrl);
                Log.i("bannerLog", "imageUrl :  " + imgUrl);
                index++;
            }
            banner.imageUrls = arrayList;
        } else {
            banner.setLoadUrl(false);
            banner.imageUrls = bannerInfo2.getDefaultImageList();
        }
        try {
            // newInstance needs an accessible no-argument constructor. If reflection throws, the
            // exception is swallowed and setLoader is skipped for this bind.
            BannerLoader bannerLoader = (BannerLoader) GlideBannerLoader.class.newInstance();
            banner.loaderHolder.setLoader(bannerLoader);
        } catch (Exception unused) {
            PlatformAdapter.getInstance();
        }
        banner.scrollMode = 4;
        // start is called only after imageUrls, loaderConfig, the loader and scrollMode have all
        // been set on the banner.
        banner.start();
        // The listener receives this adapter and the same bannerInfo2 object that was read at the
        // top of this bind.
        banner.setOnBannerClickListener(new TaggedHolder(15, this, bannerInfo2, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ValueUtils.inflateView(viewGroup, R.layout.item_banner2, viewGroup, false);
        BannerHolder bannerHolder = new BannerHolder(inflateView);
        // The banner view is looked up once per holder here, and then reused on every later bind
        // of that holder.
        bannerHolder.banner = (Banner) inflateView.findViewById(R.id.banner);
        return bannerHolder;
    }
}
