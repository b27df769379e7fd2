package com.velronor.moudle.camera.bean;

/** One entry of a manual camera value list (shutter, ISO, white balance). */
public abstract class ManualItem {
}
