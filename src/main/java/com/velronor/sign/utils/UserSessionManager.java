package com.velronor.sign.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velronor.sign.bean.InterestBean;
import com.velronor.sign.bean.UserProfileBean;

import java.util.ArrayList;
import java.util.List;

import user.profile.UserProfileUseCase;

/** The signed-in user's session: the stored profile, its token and the sign-in agreement choices. */
public class UserSessionManager extends UserSessionStore {
    public static final String KEY_INTEREST_LIST = "USER_INTEREST_LIST";
    /** The app's preference file (the one PreferencesUtils uses). */
    private static final String PREFERENCES = "velronor_joy";

    private boolean agreementProtocol;
    private boolean authorizeAgreementState;

    public UserSessionManager(UserProfileUseCase userProfileUseCase) {
        super(userProfileUseCase);
    }

    public UserProfileBean getUserProfile() {
        return currentProfile;
    }

    /** Null ends the session: the stored profile is deleted as well (DeleteAccountActivity: "清空用户在本地的资料"). */
    public void setUserProfile(UserProfileBean profile) {
        if (profile == null) {
            logoutBlocking();
        }
        currentProfile = profile;
    }

    public String getToken() {
        UserProfileBean profile = currentProfile;
        return profile == null ? "" : profile.getToken();
    }

    public String getUserId() {
        UserProfileBean profile = currentProfile;
        return profile == null ? "" : profile.getId();
    }

    public boolean isLoggedIn() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    public boolean getAgreementProtocol() {
        return agreementProtocol;
    }

    public void setAgreementProtocol(boolean agreed) {
        agreementProtocol = agreed;
    }

    public boolean getAuthorizeAgreementState() {
        return authorizeAgreementState;
    }

    public void setAuthorizeAgreementState(boolean agreed) {
        authorizeAgreementState = agreed;
    }

    /** The interests saved by {@link #saveInterestList}; empty when none were saved. */
    public List<InterestBean> loadInterestList(Context context) {
        String json = preferences(context).getString(KEY_INTEREST_LIST, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        List<InterestBean> interests = new Gson().fromJson(json, new TypeToken<List<InterestBean>>() {}.getType());
        return interests == null ? new ArrayList<>() : interests;
    }

    /** Keeps the user's chosen interests as JSON in the preferences. */
    public static void saveInterestList(Context context, List<InterestBean> interests) {
        preferences(context).edit().putString(KEY_INTEREST_LIST, new Gson().toJson(interests)).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
