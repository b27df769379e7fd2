package com.velronor.ui.activity.image;

/** Base of the events that the image and web screens send to {@link ImageViewModel}. */
public abstract class ImageScreenKt {
}
