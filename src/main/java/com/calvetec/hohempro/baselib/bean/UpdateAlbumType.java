package com.calvetec.hohempro.baselib.bean;

/**
 * Event asking the album pages to reload: the photo or video page, or either after an activity
 * result that changed it.
 */
public enum UpdateAlbumType {
    IMAGE,
    VIDEO,
    IMAGE_ACT_REQUEST,
    VIDEO_ACT_REQUEST
}
