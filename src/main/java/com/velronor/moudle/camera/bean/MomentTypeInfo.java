/*
 * Labels one moment type with its PatternType and a display string. It starts shown, at typeIndex
 * 0 and unchecked.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class MomentTypeInfo {
    String type;
    boolean isShow;
    int typeIndex;
    /**
     * isCheck has no accessor here and is left out of toString.
     */
    boolean isCheck = false;
    PatternType patternType;

    public MomentTypeInfo(PatternType patternType, String type) {
        this.patternType = patternType;
        this.type = type;
        this.isShow = true;
        this.typeIndex = 0;
    }

    final public String getType() {
        return type;
    }

    public final PatternType getPatternType() {
        return patternType;
    }

    final public boolean isShow() {
        return isShow;
    }

    @NonNull
    @Override
    public final String toString() {
        return "MomentTypeInfo{" + "patternType=" + patternType + ", type='" + type + '\'' + ", isShow=" + isShow + ", typeIndex=" + typeIndex + '}';
    }
}
