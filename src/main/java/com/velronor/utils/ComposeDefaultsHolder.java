/*
 * Creates one shared PhotoPermissionController when the class loads, reachable as defaults.
 */
package com.velronor.utils;

public abstract class ComposeDefaultsHolder {
    public static final PhotoPermissionController defaults = new PhotoPermissionController();
}
