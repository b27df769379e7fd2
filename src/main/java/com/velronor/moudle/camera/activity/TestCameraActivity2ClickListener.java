/*
 * Handles clicks on a camera test screen, with the branch chosen by the variant given at
 * construction. Variant 0 toggles OpenGL rendering and restarts the camera. Any other variant
 * steps to the next preview size. Both branches close the camera before changing settings, and
 * they read and write the activity's fields directly.
 */
package com.velronor.moudle.camera.activity;

import android.util.Size;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.camera.Logger2;

import java.util.Objects;

public final class TestCameraActivity2ClickListener implements View.OnClickListener {
    public final int variant;
    public final TestCameraActivity2 activity;

    public TestCameraActivity2ClickListener(TestCameraActivity2 testCameraActivity2, int i) {
        this.variant = i;
        this.activity = testCameraActivity2;
    }

    @Override
    public final void onClick(View view) {
        TestCameraActivity2 testCameraActivity2 = this.activity;
        switch (this.variant) {
            case 0:
                // The flag is flipped before the close and reopen, so openCamera starts in the new
                // mode.
                testCameraActivity2.useOpenGl = !testCameraActivity2.useOpenGl;
                testCameraActivity2.closeCamera();
                if (testCameraActivity2.useOpenGl) {
                    testCameraActivity2.workModeView.setText("OpenGL");
                } else {
                    testCameraActivity2.workModeView.setText("No OpenGL");
                }
                testCameraActivity2.openCamera();
                return;
            default: {
                int i = TestCameraActivity2.DEFAULT_MODE;
                testCameraActivity2.closeCamera();
                // The index wraps around the preview sizes. For example, with 3 sizes, index 2
                // becomes 3 and is reset to 0.
                testCameraActivity2.sizeIndex++;
                if (testCameraActivity2.sizeIndex == testCameraActivity2.previewSizes.length) {
                    testCameraActivity2.sizeIndex = 0;
                }
                Size size = testCameraActivity2.previewSizes[testCameraActivity2.sizeIndex];
                Objects.toString(size);
                synchronized (Logger2.class) {
                }
                ConstraintLayout.LayoutParams viewLayoutParams = (ConstraintLayout.LayoutParams) testCameraActivity2.previewView.getLayoutParams();
                // The ratio is kept as float text; for example, 1920x1080 gives "1.7777778". It is
                // compared as a string with the current dimensionRatio.
                String str = (((float) size.getWidth()) / size.getHeight()) + "";
                // If the aspect ratio is unchanged, the layout stays the same and the camera
                // reopens at once.
                if (str.equals(viewLayoutParams.dimensionRatio)) {
                    testCameraActivity2.openCamera();
                } else {
                    // When the ratio differs, this branch only applies the new layout params and
                    // does not reopen the camera itself.
                    viewLayoutParams.dimensionRatio = str;
                    testCameraActivity2.previewView.setLayoutParams(viewLayoutParams);
                }
                return;
            }
        }
    }
}
