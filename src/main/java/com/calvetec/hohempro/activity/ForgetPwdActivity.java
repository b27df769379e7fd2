/*
 * Resets an account password either by phone number with an SMS code or by e-mail with a mailed
 * code. isPhoneMode picks the mode, and the same phoneEdit field holds either the number or the
 * address. onClick validates the fields, requests a code, and later posts the reset through
 * submitRegister. onReply, an EventBus subscriber, stores the id returned with each code and
 * reopens the matching request guard. Each of the three requests goes out only while its guard's
 * flag is false, so onResume must have created the guards before any click can send anything.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.c0_2;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.TaskCountdownTimer;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.view.CountryListDialog;
import com.calvetec.hohempro.view.CountryPickListener;
import com.calvetec.hohempro.view.PubPwdEditText;

import java.util.ArrayList;

import app.animation.AnimationHelper;
import api.ApiUrls;
import callback.HelpCallbackBase;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.http.HttpRequestManager;
import app.http.HttpReply;
import com.velronor.sign.bean.EmailIDBean;
import com.velronor.sign.bean.SMSIDBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.http2.HttpParams;
import app.ui.ToastHelper;
import com.velronor.utils.AccountCryptoKt;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener, CountryPickListener, HelpCallbackBase {
    public TextView titleView, countryView, getCodeView;
    public EditText phoneEdit, codeEdit;
    public RelativeLayout getCodeLayout;
    public PubPwdEditText passwordEdit, confirmPasswordEdit;
    public Button submitButton;
    /**
     * Handed to CountryListDialog in hideSystemUi; nothing else in this class reads or fills it.
     */
    public final ArrayList pwdFields = new ArrayList<>();
    public boolean isPhoneMode = true;
    /**
     * Starts at 86. hideSystemUi then replaces it with the "country_code" preference (which also
     * defaults to 86), and a country pick from the dialog or from CountryListActivity overwrites
     * it again.
     */
    public int countryCode = 86;
    public c0_2 smsRequestGuard;
    public boolean codeRequesting = false;
    /**
     * Holds the id from the latest code reply and stays empty until one arrives. E-mail mode
     * refuses to submit while it is empty; phone mode lets submitRegister send a fixed id instead.
     */
    public String smsId = "";
    /**
     * Started on every code request tap that passes validation. onDestroy cancels it so it does
     * not outlive the activity.
     */
    public final TaskCountdownTimer countDownTimer = new TaskCountdownTimer(this, 9, false);
    /**
     * Time of the last accepted submit tap, used for the 1000 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    public c0_2 registerRequestGuard;
    public c0_2 emailRequestGuard;

    public NumericInputWatcher phoneWatcher = null;
    public NumericInputWatcher inputWatcher = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void hideSystemUi() {
        super.hideSystemUi();

        phoneWatcher = new NumericInputWatcher(this, 1);
        inputWatcher = new NumericInputWatcher(this, 0);

        RelativeLayout backLayout = findViewById(R.id.rl_back);
        titleView = findViewById(R.id.tv_title);
        RelativeLayout phoneInputLayout = findViewById(R.id.rl_phone_number);
        phoneEdit = findViewById(R.id.ed_phone_number);
        countryView = findViewById(R.id.tv_choose_country);
        RelativeLayout codeInputLayout = findViewById(R.id.rl_verification);
        codeEdit = findViewById(R.id.ed_verification);
        RelativeLayout getCodeLayoutTouch = findViewById(R.id.rl_register_get_verification);
        getCodeLayout = findViewById(R.id.rl_get_verification);
        getCodeView = findViewById(R.id.tv_get_verification);
        passwordEdit = findViewById(R.id.pubEditText);
        confirmPasswordEdit = findViewById(R.id.pub_again_EditText);
        submitButton = findViewById(R.id.btn_change_pwd);
        RelativeLayout switchTypeLayout = findViewById(R.id.rl_change_type);
        ImageView typeIcon = findViewById(R.id.iv_type);
        TextView typeText = findViewById(R.id.tv_change_type);

        findViewById(R.id.rl_change_type).setOnClickListener(this);
        findViewById(R.id.rl_get_verification).setOnClickListener(this);
        findViewById(R.id.btn_change_pwd).setOnClickListener(this);
        findViewById(R.id.tv_choose_country).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);

        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.getEditText().addTextChangedListener(phoneWatcher);
        confirmPasswordEdit.getEditText().addTextChangedListener(phoneWatcher);

        Intent intent = getIntent();
        // The "ACTION_MODIFIED_PASSWORD" extra only relabels the title and the button. The reset
        // flow itself stays the same.
        if (null != intent && intent.getBooleanExtra("ACTION_MODIFIED_PASSWORD", false)) {
            titleView.setText(R.string.HH_Me_Setting_Reset);
            submitButton.setText(R.string.HH_Me_Setting_Reset);
        }

        String phone = "";
        // The "phoneNumber" extra, if present, prefills the field, and the cursor is then moved to
        // the end of the text.
        if (getIntent().hasExtra("phoneNumber")) {
            phone = getIntent().getStringExtra("phoneNumber");
        }

        new CountryListDialog(currentActivity, pwdFields, this);

        getIntent().getIntExtra("title", R.string.HH_Account_ForgetPassword);
        phoneEdit.setText(phone);
        phoneEdit.setSelection(phoneEdit.getText().length());
        // With no stored preference this shows "+86".
        countryCode = PreferencesUtils.getIntPref(currentActivity, 86, "country_code");
        countryView.setText("+" + countryCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_FFFFFF));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guards are created once, on the first resume, and kept across later resumes so their
        // flags survive. The SMS guard receives this activity in its constructor, while the other
        // two have their flag cleared explicitly.
        if (smsRequestGuard == null) {
            smsRequestGuard = new c0_2(this);
            registerRequestGuard = new c0_2();
            registerRequestGuard.l = false;
            emailRequestGuard = new c0_2();
            emailRequestGuard.l = false;
        }
    }

    /**
     * Enables the submit button only when the required fields are non-empty. Phone mode needs all
     * four fields; e-mail mode skips the code. For example, in e-mail mode an empty code field
     * with the other three filled still enables the button.
     */
    public void updateSubmitState() {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String password = confirmPasswordEdit.getPwd().intern();
        String confirmPassword = passwordEdit.getPwd().intern();

        if (isPhoneMode) {
            if (phone.length() > 0 && code.length() > 0 && password.length() > 0 && confirmPassword.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            if (phone.length() > 0 && password.length() > 0 && confirmPassword.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Builds the reset request. The password is RSA-encrypted through AccountCryptoKt before it
     * goes into the params. Both modes post to resetByPhoneUrl, with "phone" carrying either the
     * number or the e-mail address.
     */
    public void submitRegister(String phone, String code, String smsId, String password) {
        HttpParams params;

        // An empty smsId is replaced by a fixed literal id. Only phone mode reaches this with an
        // empty id, because e-mail mode checks smsId before calling.
        if (smsId.length() <= 0) {
            smsId = "12345612";
        }

        params = new HttpParams();
        params.putStringParam("phone", phone);
        params.putIntParam("countryCode", countryCode);
        params.putStringParam("smsCode", code);
        params.putStringParam("smsId", smsId);
        params.putStringParam("password", AccountCryptoKt.encryptWithRsa(password));
        final c0_2 requestGuard = registerRequestGuard;
        String sendAddress = ApiUrls.resetByPhoneUrl;
        // the guard lets only the first request go out
        if (!requestGuard.l) {
            // The flag is set before sending, and only a resetByPhoneUrl reply in onReply clears
            // it. Until then, further submit taps build the params but send nothing.
            requestGuard.l = true;
            HttpRequestManager.getInstance().request(RequestMethod.POST, sendAddress, params);
        }

        PlatformAdapter.getInstance();
        params.toString();
    }

    @Override
    public void onCountrySelected(CountryEntity countryCode) {
        // Called back by the CountryListDialog created in hideSystemUi. It updates the code and
        // its "+code" label the same way onActivityResult does.
        this.countryCode = countryCode.getPhoneCode();
        countryView.setText("+" + this.countryCode);

        PlatformAdapter.getInstance();
        countryCode.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 400 pairs with the startActivityForResult call in the country branch of
        // onClick.
        if (400 == requestCode) {//国家列表选择
            if (RESULT_OK == resultCode && data != null) {
                CountryEntity info = data.getParcelableExtra("countryEntityInfo");
                countryCode = info.getPhoneCode();
                countryView.setText("+" + countryCode);

                PlatformAdapter.getInstance();
                info.toString();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed before dispatch, even for back or mode-switch taps,
        // so input made only of spaces counts as empty.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getPwd().trim();
        String confirmPassword = confirmPasswordEdit.getPwd().trim();

        int id = v.getId();
        if (id == R.id.rl_get_verification) {
            if (isPhoneMode) {
                if (countryCode == 0) {
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_SelectCountry);
                } else if (phone.length() >= 7 && phone.length() <= 20) {
                    if (!codeRequesting) {
                        // The countdown starts before the guard check, so it runs even when the
                        // guard then blocks the request.
                        countDownTimer.start();
                        int phoneCode = countryCode;
                        HttpParams params = new HttpParams();
                        params.putStringParam("phone", phone);
                        params.putIntParam("code", phoneCode);
                        try {
                            // The signature covers the country code followed by the number: with
                            // code 86 and "5550100" it signs "865550100". If signing throws or
                            // returns null, the request is still sent, just without "sign".
                            String sign = PreferencesUtils.buildSignature(phoneCode + phone);
                            if (sign != null) {
                                params.putStringParam("sign", sign);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        c0_2 requestGuard = smsRequestGuard;
                        if (!requestGuard.l) {
                            requestGuard.l = true;
                            HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.phoneCodeUrl, params);
                        }
                    }
                } else {
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PhonePlaceHolder);
                }
            } else {
                // E-mail mode also requires a nonzero country code, even though the e-mail request
                // does not send it.
                if (countryCode == 0) {
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_SelectCountry);
                } else {
                    if (phone.length() == 0) {
                        ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_Email);
                    } else {
                        // The only check is that "@" is present, so "a@b" is accepted.
                        if (phone.indexOf("@") == -1) {
                            ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_EmailError);
                        } else {
                            if (!codeRequesting) {
                                countDownTimer.start();
                                HttpParams params = new HttpParams();
                                params.putStringParam("mailAddress", phone);
                                c0_2 requestGuard = emailRequestGuard;
                                if (!requestGuard.l) {
                                    requestGuard.l = true;
                                    HttpRequestManager.getInstance().request(RequestMethod.POST, ApiUrls.emailCodeUrl, params);
                                }
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_change_type) {
            // Only the flag flips here. Validation and the next code request follow the new mode
            // from the next tap on.
            isPhoneMode = !isPhoneMode;
        } else if (id == R.id.btn_change_pwd) {
            // Taps less than 1000 ms after the last accepted one are dropped without updating
            // lastClickTime. For example, after an accepted tap at t=0, a tap at 500 is ignored
            // and a tap at 1000 goes through.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            } else {
                lastClickTime = System.currentTimeMillis();
            }

            View pwdView = passwordEdit;
            // Shows and then hides the soft keyboard using the password field's window token, so
            // the keyboard is closed before the toasts appear.
            InputMethodManager imm = ((InputMethodManager) getSystemService("input_method"));
            imm.showSoftInput(pwdView, 2);
            imm.hideSoftInputFromWindow(pwdView.getWindowToken(), 0);

            // Phone-mode checks run in this order: number empty, number length, code, password,
            // confirmation, country, match. The first one that fails shakes its field (the
            // mismatch case shakes the confirmation field) and shows a toast. Only when all pass
            // is the reset sent.
            if (isPhoneMode) {
                if (phone.length() == 0) {
                    AnimationHelper.animateView(phoneEdit);
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PhonePlaceHolder);
                } else if (phone.length() < 7 || phone.length() > 20) {
                    AnimationHelper.animateView(phoneEdit);
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PhoneError);
                } else if (code.length() == 0) {
                    AnimationHelper.animateView(codeEdit);
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_CodePlaceHolder);
                } else {
                    if (TextUtils.isEmpty(password)) {
                        AnimationHelper.animateView(passwordEdit.getEditText());
                        ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PswPlaceHolder);
                    } else {
                        if (TextUtils.isEmpty(confirmPassword)) {
                            AnimationHelper.animateView(confirmPasswordEdit.getEditText());
                            ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PswPlaceHolder);
                        } else {
                            if (countryCode == 0) {
                                AnimationHelper.animateView(countryView);
                                ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_SelectCountry);
                            } else {
                                if (!confirmPassword.equals(password)) {
                                    AnimationHelper.animateView(confirmPasswordEdit.getEditText());
                                    ToastHelper.getInstance().showToast(currentActivity,
                                            currentActivity.getResources().getString(R.string.HH_Account_PasswordMismatch));
                                } else {
                                    submitRegister(phone, code, smsId, password);
                                }
                            }
                        }
                    }
                }
            } else {
                if (phone.length() == 0) {
                    AnimationHelper.animateView(phoneEdit);
                    ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_Email);
                } else {
                    if (!phone.contains("@")) {
                        AnimationHelper.animateView(phoneEdit);
                        ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_EmailError);
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            AnimationHelper.animateView(passwordEdit.getEditText());
                            ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PswPlaceHolder);
                        } else {
                            if (TextUtils.isEmpty(confirmPassword)) {
                                AnimationHelper.animateView(confirmPasswordEdit.getEditText());
                                ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_PswPlaceHolder);
                            } else {
                                if (!confirmPassword.equals(password)) {
                                    ToastHelper.getInstance().showToast(currentActivity,
                                            currentActivity.getResources().getString(R.string.HH_Account_PasswordMismatch));
                                } else {
                                    // E-mail mode never checks the typed code. Instead, a code
                                    // reply must already have set smsId; otherwise the code field
                                    // is cleared and shaken.
                                    if (smsId.length() == 0) {
                                        AnimationHelper.animateView(codeEdit);
                                        codeEdit.setText("");
                                        ToastHelper.getInstance().showToast(currentActivity, R.string.HH_Account_CodePlaceHolder);
                                    } else {
                                        submitRegister(phone, code, smsId, password);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.tv_choose_country) {
            // The picked country comes back through onActivityResult with request code 400.
            Intent intent = new Intent();
            intent.setClass(currentActivity, CountryListActivity.class);
            startActivityForResult(intent, 400);
        }
    }

    /**
     * A code reply's "data" holds the id the reset sends (an SMSIDBean's smsId for a phone, an
     * EmailIDBean's mailId for an e-mail); each reply releases its request's guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        if (reply.isFor(ApiUrls.phoneCodeUrl, null, null) || reply.isFor(ApiUrls.emailCodeUrl, null, null)) {
            // Both code guards reopen on either kind of code reply, so one reply unblocks both the
            // phone request and the e-mail request.
            smsRequestGuard.l = false;
            emailRequestGuard.l = false;
            String data = reply.dataText();
            // Empty data clears smsId. Otherwise the bean type used to parse it is chosen by which
            // endpoint the reply is for.
            smsId = data.isEmpty() ? "" : reply.isFor(ApiUrls.emailCodeUrl, null, null)
                    ? HttpRequestManager.gson.fromJson(data, EmailIDBean.class).getMailId()
                    : HttpRequestManager.gson.fromJson(data, SMSIDBean.class).getSmsId();
        } else if (reply.isFor(ApiUrls.resetByPhoneUrl, null, null)) {
            // Only the guard is reopened here; the reply's content is not examined.
            registerRequestGuard.l = false;
        }
    }
}
