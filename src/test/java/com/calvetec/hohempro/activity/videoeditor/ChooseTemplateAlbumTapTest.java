package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.ScreenTaps.tap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.jalsanor.gopro.R;
import com.velronor.moudle.photo.ui.GalleryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Choosing a template: the album button (gallery_album; ActivityChooseTemplate line 124 gives it
 * TemplateClickListener kind 2, "opens the album") must show its word and open the gallery when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTemplateAlbumTapTest {

    @Test
    public void albumButtonIsShownAndOpensTheGalleryByTouch() {
        ActivityChooseTemplate chooser = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        ShadowLooper.idleMainLooper();

        View album = chooser.findViewById(R.id.gallery_album);
        assertTrue("album button shows no word", album instanceof TextView && ((TextView) album).length() > 0);
        tap(chooser, album, "album button");
        Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
