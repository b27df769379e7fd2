package com.calvetec.hohempro.entity;

/**
 * One row of the support screen: icon, title and the contact text shown under it.
 */
public class Support2022Item {
    private final int icIcon;
    private final String title;
    private final String content;

    public Support2022Item(int icIcon, String title, String content) {
        this.icIcon = icIcon;
        this.title = title;
        this.content = content;
    }

    public int getIcIcon() {
        return icIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
