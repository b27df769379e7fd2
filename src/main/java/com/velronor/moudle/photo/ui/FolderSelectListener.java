package com.velronor.moudle.photo.ui;

/**
 * Handed to the folder list rows; a row opens its folder in the photo screen it holds.
 */
public final class FolderSelectListener {
    public final PhotoActivity activity;

    public FolderSelectListener(PhotoActivity activity) {
        this.activity = activity;
    }
}
