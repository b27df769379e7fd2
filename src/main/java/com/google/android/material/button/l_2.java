package com.google.android.material.button;

/**
 * Type that the shrinker left in this package and that app.camera.callback.PermissionHelper
 * implements; no member of it is called, so it declares none.
 */
public interface l_2 {
}
