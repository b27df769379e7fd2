package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WindowChecks.onScreen;
import static testsupport.WindowChecks.tap;

import android.os.Looper;
import com.calvetec.hohempro.activity.UserInfoActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Edit profile: the avatar (iv_head) and the sex row show on screen; a tap on the avatar brings up the
 * camera / album / cancel choice (UserInfoActivity.onClick: iv_head shows rl_select_image when it is not VISIBLE,
 * tv_cancel hides it again through hideImageSelector).
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfilePhotoChoiceTest {

    @Test
    public void avatarTapShowsThePhotoChoice() {
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(edit, edit.findViewById(R.id.rl_sex), "sex row");
        assertFalse("photo choice shown before the avatar is tapped", edit.findViewById(R.id.rl_select_image).isShown());

        tap(edit, edit.findViewById(R.id.iv_head), "avatar");
        assertTrue("no photo choice after tapping the avatar", edit.findViewById(R.id.rl_select_image).isShown());
        onScreen(edit, edit.findViewById(R.id.tv_camera), "camera choice");
        onScreen(edit, edit.findViewById(R.id.tv_photo_album), "album choice");
        tap(edit, edit.findViewById(R.id.tv_cancel), "cancel choice");
        assertFalse("photo choice still shown after cancel", edit.findViewById(R.id.rl_select_image).isShown());
    }
}
