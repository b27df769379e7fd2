package com.velronor.moudle.camera.bean;

/** Manual value entry shown as an icon. */
public class ImageManualItem extends ManualItem {
    private final int imageRes;

    public ImageManualItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
