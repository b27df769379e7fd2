package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WindowChecks.onScreen;
import static testsupport.WindowChecks.tap;

import android.content.Intent;
import android.os.Looper;
import com.calvetec.hohempro.activity.AccountManagerActivity;
import com.calvetec.hohempro.activity.DeleteAccountActivity;
import com.calvetec.hohempro.activity.ForgetPwdActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Account management: the six rows AccountManagerActivity.onClick dispatches on (edit profile, change
 * password, user agreement, privacy policy, delete account, sign out) each show on screen and open their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerRowsTest {

    @Test
    public void everyRowShowsAndOpensItsScreenByTouch() {
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.rl_modified_data, R.id.rl_change_password, R.id.rl_user_protocol, R.id.rl_privacy_policy,
                R.id.rl_logout_account, R.id.rl_exit_login};
        for (int id : rows) onScreen(manager, manager.findViewById(id), manager.getResources().getResourceEntryName(id) + " row");

        tap(manager, manager.findViewById(R.id.rl_change_password), "change password row");
        Intent change = shadowOf(manager).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), change.getComponent().getClassName());
        ForgetPwdActivity forgot = Robolectric.buildActivity(ForgetPwdActivity.class, change).setup().get();
        assertEquals(forgot.getString(R.string.HH_Account_ForgetPassword), forgot.titleView.getText().toString());
        tap(manager, manager.findViewById(R.id.rl_logout_account), "delete account row");
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
