package com.calvetec.hohempro.entity;

/**
 * A text row of the support screen: title and the contact value copied on tap.
 */
public class NormalSupportInfoEntity {
    private String title;
    private String content1;

    public NormalSupportInfoEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getContent1() {
        return content1;
    }

    @Override
    public String toString() {
        return "NormalSupportInfoEntity{" + "title=" + title + ", " + "content1=" + content1 + "}";
    }
}
