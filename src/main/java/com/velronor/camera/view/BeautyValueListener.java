package com.velronor.camera.view;

/** Beauty panel callbacks: the beauty switch was toggled, or its strength slider moved. */
public interface BeautyValueListener {
    void onCheckedChanged(boolean checked);

    void onValueChanged(int value);
}
