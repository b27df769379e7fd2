/*
 * Describes one video entry by cover, description, id, title and address strings for the video,
 * two template versions, music and another file, plus a selection flag. Every value is set through
 * setters, and all except id and title can be read back.
 */
package com.calvetec.hohempro.baselib.bean;

public class ItemVideoInfo {

    private String cover;
    private String describe;

    private String id;
    private String musicAddress;
    private String otherFileAddress;
    /**
     * Starts at 1 and has no getter or setter in this class, so it stays 1 on every instance.
     */
    private int matCount = 1;
    /**
     * New items start unselected; setSelected changes the flag and isSelected reads it back.
     */
    private boolean isSelected = false;
    private String templateVideoAddress;
    private String templateVideoAddressLow;
    private String title;
    private String videoAddress;

    public final String getDescribe() {
        return this.describe;
    }


    public final String getOtherFileAddress() {
        return this.otherFileAddress;
    }


    /**
     * The normal and low template addresses are independent strings, and nothing here falls back
     * from one to the other when either is null.
     */
    public final String getTemplateVideoAddress() {
        return this.templateVideoAddress;
    }

    public final String getTemplateVideoAddressLow() {
        return this.templateVideoAddressLow;
    }

    public final String getVideoAddress() {
        return this.videoAddress;
    }


    public final boolean isSelected() {
        return this.isSelected;
    }


    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setDescribe(String describe) {
        this.describe = describe;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMusicAddress(String musicAddress) {
        this.musicAddress = musicAddress;
    }

    public final void setOtherFileAddress(String otherFileAddress) {
        this.otherFileAddress = otherFileAddress;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setTemplateVideoAddress(String templateVideoAddress) {
        this.templateVideoAddress = templateVideoAddress;
    }

    public final void setTemplateVideoAddressLow(String templateVideoAddressLow) {
        this.templateVideoAddressLow = templateVideoAddressLow;
    }

    public final String getMusicAddress() {
        return this.musicAddress;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }
}
