/*
 * Keeps a list of image resource ids and a list of BannerInfo items. getDefaultImageList rebuilds
 * the first list with three copies of one loading placeholder.
 */
package com.calvetec.hohempro.entity.pro2;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerInfo2{
    List<Integer> imageList=new ArrayList<>();
    List<BannerInfo> bannerInfoList=new ArrayList<>();

    public List getDefaultImageList(){
        // 返回默认预加载图片
        imageList.clear();
        imageList.add(R.mipmap.ic_loading_default_w);
        imageList.add(R.mipmap.ic_loading_default_w);
        imageList.add(R.mipmap.ic_loading_default_w);
        return imageList;
    }

    public List getBannerInfoList() {
        return bannerInfoList;
    }

}
