package com.velronor.camera.view;

/** Beauty panel callbacks: the beauty switch was toggled, or its strength slider moved. */
public interface BeautyValueListener extends FilterListener {
    void onCheckedChanged(boolean checked);

    void onValueChanged(int value);

    /** The filter panel's on/off toggle is the beauty switch. */
    @Override
    default void onToggleChanged(boolean enabled) {
        onCheckedChanged(enabled);
    }
}
