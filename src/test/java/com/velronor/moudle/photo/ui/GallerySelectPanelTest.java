package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.content.Intent;

import app.gallery.GalleryFragment;
import com.velronor.moudle.photo.ui.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The in-app gallery opened from the camera (not the template chooser): the template select panel -- its "add media"
 * prompt and its Next button -- is only shown "if (selectMode)", so the plain gallery does not show them.
 */
@RunWith(RobolectricTestRunner.class)
public class GallerySelectPanelTest {

    @Test
    public void thePlainGalleryShowsNoTemplatePromptOrNextButton() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // as the camera screen's openGallery asks for it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("KEY_GALLERY_VIDEO_MODE", false)
                .putExtra("KeyResponseShutterReturn", true)
                .putExtra("KeyRequestFullMedia", true);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);

        assertFalse("prompt \"" + fragment.selectAlertView.getText() + "\" shown", fragment.selectAlertView.isShown());
        assertFalse("button \"" + fragment.okButton.getText() + "\" shown", fragment.okButton.isShown());
    }
}
