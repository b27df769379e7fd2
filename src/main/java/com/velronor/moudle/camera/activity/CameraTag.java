/*
 * An empty marker interface that declares no members for implementers.
 */
package com.velronor.moudle.camera.activity;

public interface CameraTag {}
