/*
 * Immutable pair of two boolean flags, isShowSaveGallery and isShowPermission, compared by value.
 * copy makes a new instance in which bits of i choose which fields keep their old values.
 */
package com.velronor.ui.activity.image;

public final class ImageStatus {
  public final boolean isShowSaveGallery;
  public final boolean isShowPermission;

  public ImageStatus() {
    this(false, false);
  }

  public ImageStatus(boolean isShowSaveGallery, boolean isShowPermission) {
    this.isShowSaveGallery = isShowSaveGallery;
    this.isShowPermission = isShowPermission;
  }

  /**
   * Each set bit in i keeps the existing field instead of the argument: bit 0 for
   * isShowSaveGallery, bit 1 for isShowPermission. Example: copy(s, true, false, 2) gives (true,
   * s.isShowPermission).
   */
  public static ImageStatus copy(ImageStatus status, boolean isShowSaveGallery, boolean isShowPermission, int i) {
    if ((i & 1) != 0) {
      isShowSaveGallery = status.isShowSaveGallery;
    }

    if ((i & 2) != 0) {
      isShowPermission = status.isShowPermission;
    }

    return new ImageStatus(isShowSaveGallery, isShowPermission);
  }

  @Override
  public int hashCode() {
    int saveGalleryHash;
    if (this.isShowSaveGallery) {
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
      saveGalleryHash = 1231;
    } else {
      saveGalleryHash = 1237;
    }

    int permissionHash;
    if (this.isShowPermission) {
      permissionHash = 1231;
    } else {
      permissionHash = 1237;
    }

    // Example: both true gives 1231 * 31 + 1231 = 38161 + 1231 = 39392.
    return saveGalleryHash * 31 + permissionHash;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ImageStatus)) {
      return false;
    } else {
      ImageStatus status = (ImageStatus)other;
      if (this.isShowSaveGallery != status.isShowSaveGallery) {
        return false;
      } else {
        return this.isShowPermission == status.isShowPermission;
      }
    }
  }

  @Override
  public String toString() {
    return "ImageStatus(isShowSaveGallery=" + this.isShowSaveGallery + ", isShowPermission=" + this.isShowPermission + ")";
  }
}
