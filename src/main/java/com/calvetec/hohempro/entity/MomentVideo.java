package com.calvetec.hohempro.entity;

import java.util.List;

/**
 * A page of sample moment videos as the server lists them.
 */
public class MomentVideo {
    public List<ListsBean> lists;

    /** One sample video: title, cover picture and the video address that is played. */
    public static class ListsBean {
        public String title;
        public String subTitle;
        public String cover;
        public String address;
    }
}
