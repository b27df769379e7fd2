package com.calvetec.hohempro.entity;

/** Holds the product the home screen currently shows (set by HomeProFragment). */
public final class CurrentProduct {
    private static volatile CurrentProduct instance;

    public ProductTypeEntity currentProduct;

    public static CurrentProduct getInstance() {
        if (instance == null) {
            synchronized (CurrentProduct.class) {
                if (instance == null) {
                    instance = new CurrentProduct();
                }
            }
        }
        return instance;
    }
}
