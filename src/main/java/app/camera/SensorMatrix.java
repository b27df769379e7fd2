/*
 * Builds a matrix that maps preview coordinates onto the camera sensor's active pixel array. The
 * mapping is mirrored horizontally when the lens facing value is 0. A preview rectangle with zero
 * width or zero height is rejected with IllegalArgumentException.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;

import logging.PlatformAdapter;

@SuppressWarnings("ALL")
public final class SensorMatrix {
    public final Matrix sensorToPreview;

    public SensorMatrix(CameraCharacteristics characteristics, RectF previewRect) {

        int i = 0;
        if (previewRect.width() != 0.0F) {
            if (previewRect.height() == 0.0F) {
                i = 1;
            }

            if (i == 0) {
                Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                Integer result = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                PlatformAdapter.getInstance();

                RectF sensorRect = new RectF(rect);

                result = characteristics.get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING 0 is CameraMetadata.LENS_FACING_FRONT; a null result counts as not
                // mirrored.
                boolean cameraFaceBack = result != null && result == 0;

                // Calculate ROI
                Matrix matrix = new Matrix();
                matrix.setScale(
                        cameraFaceBack ? -1 : 1, 1f);
                matrix.postRotate(0);
                // mapRect rewrites the caller's previewRect in place. When mirrored, a preview of
                // 0,0 to 1080,1920 becomes -1080,0 to 0,1920.
                matrix.mapRect(previewRect);

                Matrix matrixFill = new Matrix();
                matrixFill.setRectToRect(previewRect, sensorRect, Matrix.ScaleToFit.FILL);
                // The combined matrix applies the mirror first, then stretches the mapped
                // rectangle onto the sensor rectangle. Example: a mirrored preview 1080 wide
                // mapped onto a sensor 4000 wide sends x 0 to 4000 and x 1080 to 0; unmirrored, x
                // 540 goes to 2000.
                matrix.setConcat(matrixFill, matrix);

                sensorToPreview = matrix;
            } else {
                throw new IllegalArgumentException("previewRect");
            }
        } else {
            throw new IllegalArgumentException("previewRect");
        }
    }

    static {
        float f = 1000F;
        new RectF(-f, -f, f, f);
    }

}
