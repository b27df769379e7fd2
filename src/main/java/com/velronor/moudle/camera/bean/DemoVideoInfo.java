/*
 * Pairs a video name with its path; only toString is defined.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class DemoVideoInfo {
    String name;
    String path;

    @NonNull
    @Override
    public final String toString() {
        return "DemoVideoInfo{" + "name='" + name + '\'' + ", path='" + path + '\'' + '}';
    }
}
