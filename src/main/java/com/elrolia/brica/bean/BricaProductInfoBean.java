package com.elrolia.brica.bean;

import java.io.Serializable;

/**
 * One product card of the home pager: the product picture and either a name picture or a name
 * text (-1 / null when absent).
 */
public class BricaProductInfoBean implements Serializable {
    private final int productImage;
    private final int nameImage;
    private final String nameText;

    public BricaProductInfoBean(int productImage, int nameImage) {
        this.productImage = productImage;
        this.nameImage = nameImage;
        this.nameText = null;
    }

    public BricaProductInfoBean(int productImage, String nameText) {
        this.productImage = productImage;
        this.nameImage = -1;
        this.nameText = nameText;
    }

    public int getProductImage() {
        return productImage;
    }

    public int getNameImage() {
        return nameImage;
    }

    public String getNameText() {
        return nameText;
    }

    @Override
    public String toString() {
        return "BricaProductInfoBean{productImage=" + productImage + ", nameImage=" + nameImage + ", nameText=" + nameText + "}";
    }
}
