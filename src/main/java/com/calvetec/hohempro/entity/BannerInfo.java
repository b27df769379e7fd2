package com.calvetec.hohempro.entity;

/**
 * A home banner: picture address and the link it opens (a "webPage" link carries a web address).
 */
public class BannerInfo {
    private String imgUrl;
    private String link;

    public BannerInfo() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "BannerInfo{" + "imgUrl=" + imgUrl + ", " + "link=" + link + "}";
    }
}
