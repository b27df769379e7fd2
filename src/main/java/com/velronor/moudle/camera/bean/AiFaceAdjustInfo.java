package com.velronor.moudle.camera.bean;

/** Framing offset of the AI face tracking, horizontal and vertical, each within -100..100. */
public class AiFaceAdjustInfo {
    private int horizontalOffset;
    private int verticalOffset;

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }
}
