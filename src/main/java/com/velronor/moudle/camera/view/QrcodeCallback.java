package com.velronor.moudle.camera.view;

/** Marks the camera screen part that the QR code popup may be handed as its callback. */
public interface QrcodeCallback {
}
