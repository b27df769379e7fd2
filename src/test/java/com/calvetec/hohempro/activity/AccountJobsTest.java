package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import com.calvetec.hohempro.view.CountryListDialog;

import api.ApiUrls;
import api.StandInApiServer;
import com.jalsanor.gopro.R;
import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.ScreenTaps;
import testsupport.WindowChecks;

/** The older account screens and the web pages they open, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private StandInApiServer server;
    private final List<String> codeRequests = new CopyOnWriteArrayList<>();

    @Before
    public void start() {
        server = codeServer().start();
    }

    /** A stand-in that answers code requests as the server does, with an SMSIDBean or an EmailIDBean. */
    private StandInApiServer codeServer() {
        return new StandInApiServer().route("/auth/api/sms/send", (query, body) -> {
            codeRequests.add(body);
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"smsId\":\"sms-1\"}}");
        }).route("/auth/api/mail/send", (query, body) -> new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"mailId\":\"mail-7\"}}"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void awaitCodeRequest() throws InterruptedException {
        for (int i = 0; i < 200 && codeRequests.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void legacyLoginSendsAccountAndPasswordShowsARefusalAndClosesOnAGoodReply() throws Exception {
        List<String> logins = new CopyOnWriteArrayList<>();
        server.route("/auth/api/login", (query, body) -> {
            logins.add(body);
            return new Pair<>(200, body.contains("password=wrong") ? "{\"code\":401,\"message\":\"Wrong password\"}"
                    : "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Ann\",\"id\":\"u1\",\"phone\":\"\",\"email\":\"ann@example.com\",\"token\":\"t-1\"}}");
        });
        LoginActivity login = open(LoginActivity.class);
        login.phoneEditText.setText("bob@example.com");
        assertFalse(login.loginButton.isEnabled());
        login.passwordEditText.setText("wrong");
        login.loginButton.performClick();
        for (int i = 0; i < 200 && !"Wrong password".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        login.phoneEditText.setText("ann@example.com");
        login.passwordEditText.setText("secret1");
        login.loginButton.performClick();
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(logins.get(0), logins.get(0).contains("account=bob%40example.com&password=wrong"));
        assertTrue(logins.get(1), logins.get(1).contains("account=ann%40example.com&password=secret1"));
        assertTrue(login.isFinishing());
    }

    /** Routes path, keeping each request's body in sent. */
    private void answer(String path, List<String> sent) {
        server.route(path, (query, body) -> {
            sent.add(body);
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\"}");
        });
    }

    @Test
    public void registeringAsksTheServerForACodeForThePhoneAgainOnceTheServerIsBack() throws Exception {
        server.stop();
        RegisterActivity register = open(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.ed_phone_number)).setText("13800138000");
        register.findViewById(R.id.rl_get_verification).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        server = codeServer().start();

        register.findViewById(R.id.rl_get_verification).performClick();
        awaitCodeRequest();

        assertEquals(1, codeRequests.size());
        assertTrue(codeRequests.get(0), codeRequests.get(0).contains("phone=13800138000"));
    }

    /** The decoded value of the form field name in body. */
    private static String field(String body, String name) throws Exception {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    @Test
    public void forgottenPasswordSendsTheCodesSmsIdAndTheNewPasswordAndMayResetAgainOnceTheServerAnswered() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        answer("/auth/api/password/reset", sent);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.ed_phone_number)).setText("13800138001");
        forget.codeEdit.setText("1234");
        forget.passwordEdit.getEditText().setText("secret1");
        forget.confirmPasswordEdit.getEditText().setText("secret1");

        forget.findViewById(R.id.rl_get_verification).performClick();
        awaitCodeRequest();
        assertTrue(codeRequests.get(0), codeRequests.get(0).contains("phone=13800138001"));
        VideoListActivityTest.await(() -> forget.smsId.equals("sms-1"));
        forget.submitButton.performClick();
        VideoListActivityTest.await(() -> sent.size() == 1);
        assertTrue(sent.get(0), sent.get(0).contains("smsId=sms-1"));
        assertEquals("secret1", StandInApiServer.decryptPassword(field(sent.get(0), "password")));
        VideoListActivityTest.await(() -> {
            forget.lastClickTime = 0;
            forget.submitButton.performClick();
            return sent.size() == 2;
        });
        assertEquals(2, sent.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ((EditText) forget.findViewById(R.id.ed_phone_number)).setText("ann@example.com");
        forget.findViewById(R.id.rl_get_verification).performClick();
        VideoListActivityTest.await(() -> forget.smsId.equals("mail-7"));
        forget.passwordEdit.getEditText().setText("n3w pass");
        forget.confirmPasswordEdit.getEditText().setText("n3w pass");
        forget.lastClickTime = 0;
        forget.submitButton.performClick();
        VideoListActivityTest.await(() -> sent.size() == 3);
        assertTrue(sent.get(2), sent.get(2).contains("smsId=mail-7"));
        assertEquals("n3w pass", StandInApiServer.decryptPassword(field(sent.get(2), "password")));
    }

    @Test
    public void forgottenPasswordTakesTheSamePhoneLengthsAsRegistering() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.ed_phone_number)).setText("5551234");

        forget.findViewById(R.id.rl_get_verification).performClick();
        awaitCodeRequest();

        assertEquals(1, codeRequests.size());
        assertTrue(codeRequests.get(0), codeRequests.get(0).contains("phone=5551234"));
    }

    @Test
    public void loggedOutAgreementTextOpensTheUserAgreement() {
        UnLogoActivity unLogo = open(UnLogoActivity.class);

        unLogo.findViewById(R.id.tv_agreement_user).performClick();

        Intent page = shadowOf(unLogo).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.userAgreementUrl, page.getStringExtra("url"));
    }

    @Test
    public void loggedOutMeOpensLoginAndCloses() {
        UnLogoActivity unLogo = open(UnLogoActivity.class);

        unLogo.findViewById(R.id.tv_login).performClick();

        assertEquals(LoginActivity.class.getName(), next(unLogo));
        assertTrue(unLogo.isFinishing());
    }

    @Test
    public void accountManagementOpensDeleteAccount() {
        AccountManagerActivity manager = open(AccountManagerActivity.class);

        manager.findViewById(R.id.rl_logout_account).performClick();

        assertEquals(DeleteAccountActivity.class.getName(), next(manager));
    }

    @Test
    public void editProfileShowsTheProfileTheServerSends() throws Exception {
        server.route("/auth/api/user/info", (query, body) -> new Pair<>(200,
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\" Ann \",\"sex\":1,\"introduction\":\"hi\",\"countryName\":\"Iceland\"}}"));
        UserInfoActivity edit = open(UserInfoActivity.class);
        for (int i = 0; i < 200 && edit.nickNameEdit.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("Ann", edit.nickNameEdit.getText().toString());
        assertEquals("hi", edit.introduceEdit.getText().toString());
    }

    @Test
    public void editProfileSavesAgainOnceTheServerAnsweredTheFirstSaveOrWasDown() throws Exception {
        List<String> saves = new CopyOnWriteArrayList<>();
        server.route("/auth/api/user/update", (query, body) -> {
            saves.add(body);
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\"}");
        });
        UserInfoActivity edit = open(UserInfoActivity.class);
        edit.toolBar.rightText.performClick();
        VideoListActivityTest.await(() -> saves.size() == 1 && !edit.profileLoading.l);
        edit.toolBar.rightText.performClick();
        VideoListActivityTest.await(() -> saves.size() == 2 && !edit.profileLoading.l);
        assertEquals(2, saves.size());

        server.stop();
        edit.toolBar.rightText.performClick();
        VideoListActivityTest.await(() -> !edit.profileLoading.l);
        server = new StandInApiServer();
        answer("/auth/api/user/update", saves);
        server.start();
        edit.toolBar.rightText.performClick();
        VideoListActivityTest.await(() -> saves.size() == 3);
        assertEquals(3, saves.size());
    }

    @Test
    public void editProfileSendsTheCroppedAvatarToTheUploadAddressAndSavesItsFileAddress() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>(), saves = new CopyOnWriteArrayList<>();
        server.route("/auth/api/file/upload", (query, body) -> new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"fileUrl\":\""
                + ApiUrls.BASE_URL + "/files/" + uploads.size() + ".jpg\",\"uploadUrl\":\"" + ApiUrls.BASE_URL + "/put/" + uploads.size() + "\",\"fileName\":\"a.jpg\"}}"));
        server.route("/put/", (query, body) -> {
            uploads.add(body);
            return new Pair<>(200, "");
        });
        answer("/auth/api/user/update", saves);
        UserInfoActivity edit = open(UserInfoActivity.class);
        for (String picture : new String[] {"cropped picture one", "cropped picture two"}) {
            edit.cameraOutputUri = Uri.fromFile(edit.createCropFile("photo.jpg"));
            ResolveInfo cropper = new ResolveInfo();
            cropper.activityInfo = new ActivityInfo();
            cropper.activityInfo.packageName = "com.android.camera";
            cropper.activityInfo.name = "com.android.camera.CropActivity";
            shadowOf(edit.getPackageManager()).addResolveInfoForIntent(
                    new Intent("com.android.camera.action.CROP").setDataAndType(edit.cameraOutputUri, "image/*"), cropper);
            edit.startCrop();
            Files.write(new File(edit.cropPath).toPath(), picture.getBytes());
            Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
            shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
            int sent = uploads.size();
            VideoListActivityTest.await(() -> uploads.size() > sent && edit.headUrl.endsWith(sent + ".jpg"));
            assertEquals(picture, uploads.get(sent));

            edit.toolBar.rightText.performClick();
            VideoListActivityTest.await(() -> saves.size() > sent && !edit.profileLoading.l);
            assertEquals(ApiUrls.BASE_URL + "/files/" + sent + ".jpg", new JSONObject(saves.get(sent)).getString("avatar"));
        }
    }

    @Test
    public void editProfileCountryRowListsTheServersCountriesAndSavesThePickedOne() throws Exception {
        server.route("/auth/api/country/list", (query, body) -> new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"lists\":["
                + "{\"id\":40,\"name\":\"China\",\"phoneCode\":86},{\"id\":9,\"name\":\"United States\",\"phoneCode\":1}]}}"));
        List<String> saves = new CopyOnWriteArrayList<>();
        answer("/auth/api/user/update", saves);
        UserInfoActivity edit = open(UserInfoActivity.class);
        VideoListActivityTest.await(() -> edit.countryList.size() == 2);
        for (int row = 1; row >= 0; row--) {
            ScreenTaps.tap(edit, edit.findViewById(R.id.rl_country), "country row");
            CountryListDialog countries = (CountryListDialog) ShadowDialog.getLatestDialog();
            assertTrue("country list not shown", countries.isShowing());
            assertEquals(2, countries.recyclerView.getChildCount());
            WindowChecks.tapAt(countries.getWindow().getDecorView(), countries.recyclerView.getChildAt(row).findViewById(R.id.rl_main));
            assertFalse(countries.isShowing());

            edit.toolBar.rightText.performClick();
            int saved = 2 - row;
            VideoListActivityTest.await(() -> saves.size() == saved && !edit.profileLoading.l);
            assertEquals(row == 1 ? "United States" : "China", edit.countryText.getText().toString());
            assertEquals(row == 1 ? 9 : 40, new JSONObject(saves.get(saved - 1)).getInt("country"));
        }
    }

    @Test
    public void deleteAccountLoadsTheServersSignOutPage() {
        DeleteAccountActivity delete = open(DeleteAccountActivity.class);

        WebView page = delete.findViewById(R.id.delete_account_webview);
        assertEquals(ApiUrls.baseUrl + "/my/sign-out?platform=android", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void outerWebViewLoadsTheGivenSite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OuterWebViewActivity.class)
                .putExtra("url", ApiUrls.BASE_URL + "/third-party").putExtra("title", "Site");
        OuterWebViewActivity outer = open(OuterWebViewActivity.class, intent);

        assertEquals(ApiUrls.BASE_URL + "/third-party", shadowOf(outer.webView).getLastLoadedUrl());
    }
}
