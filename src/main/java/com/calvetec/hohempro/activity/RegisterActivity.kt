/*
 * Drives a sign-up screen that registers an account either by phone number with an SMS code or by
 * email, chosen by the `type` flag. `hideSystemUi` binds the views, picks the starting mode and
 * title, and loads the stored country. Taps in `onClick` validate the inputs and send POST
 * requests through `fetchVerificationCode` or `submitRegistration`. Replies come back through the
 * EventBus handler `onReply`, which stores the SMS id that phone registration needs and clears
 * each request's busy flag. `onResume` must run first, because both request methods dereference
 * the guards it creates.
 */
package com.calvetec.hohempro.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.t2_2
import androidx.compose.runtime.c0_2
import androidx.recyclerview.widget.o_2
import com.jalsanor.gopro.R
import com.velronor.moudle.camera.TaskCountdownTimer
import com.velronor.utils.encryptWithRsa
import com.calvetec.hohempro.baselib.utils.DeviceUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.entity.CountryEntity
import com.calvetec.hohempro.http.bean.RequestMethod
import com.calvetec.hohempro.view.CountryListDialog
import com.calvetec.hohempro.view.CountryPickListener
import com.calvetec.hohempro.view.PubPwdEditText
import api.ApiUrls
import app.callback.RequestCallback
import logging.PreferencesUtils
import app.animation.AnimationHelper
import app.http.HttpRequestManager
import app.http.HttpReply
import com.velronor.sign.bean.SMSIDBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.http2.HttpParams
import app.media4.AppManager
import app.ui.HomeUtils
import app.ui.ToastHelper
import java.util.Objects

/**
 * Also receives picks from the country dialog through `CountryPickListener`, and is handed to the
 * HTTP layer as its `RequestCallback`.
 */
class RegisterActivity : Hilt_RegisterActivity(), View.OnClickListener, CountryPickListener,
    RequestCallback {
    /**
     * Built in `hideSystemUi` from `this` and 3, then attached to the phone, verification and both
     * password inputs.
     */
    private var textWatcher: t2_2? = null

    private var titleView: TextView? = null
    var phoneEditText: EditText? = null
    private var countryCodeView: TextView? = null
    private var verificationLayout: RelativeLayout? = null
    var verificationEditText: EditText? = null
    var getVerificationView: TextView? = null
    var getVerificationLayout: RelativeLayout? = null
    var passwordEditText: PubPwdEditText? = null
    var passwordAgainEditText: PubPwdEditText? = null
    var registerButton: Button? = null
    private var agreementLayout: RelativeLayout? = null
    private var agreementText: TextView? = null
    private var private_agree_layout: RelativeLayout? = null
    private var iv_agree: ImageView? = null
    /**
     * Kept in step with the visibility of `iv_agree` by the `rl_privacy_agree` click, and both
     * registration modes refuse to submit while it is false.
     */
    private var protocol_agreed = false
    private val countryList = ArrayList<CountryEntity>()
    /**
     * True means phone mode, with country code, verification code and both password fields shown.
     * False means email mode.
     */
    var type = true
    private var changeTypeView: TextView? = null
    private var changeTypeLayout: RelativeLayout? = null
    /**
     * The defaults 86 and 40 are replaced by the stored preferences in `hideSystemUi` and by later
     * country picks. If either value is zero, code requests and phone registration are blocked.
     */
    private var countryCode = 86
    private var countryId = 40
    /**
     * Built with `this`, 10 and false. It is started on each code request that gets past
     * validation, and cancelled in `onDestroy`.
     */
    private val countDownTimer: TaskCountdownTimer? = TaskCountdownTimer(this, 10, false)
    /**
     * Empty until a send-code reply yields an smsId. Phone registration refuses to submit while
     * this is empty, even when a code has been typed.
     */
    private var sms_msgid = ""

    init {
        Intent()
    }

    /**
     * A code request only starts the timer and calls `fetchVerificationCode` while this is false.
     */
    var sending = false
    private var protocol_url = ""
    private var selectedCountry: CountryEntity? = null
    /**
     * Each guard's `l` field marks its request as in flight. It is set to true just before the
     * POST and reset by the matching reply in `onReply`, so taps made while waiting send nothing
     * more.
     */
    private var codeRequestGuard: c0_2? = null
    private var registerRequestGuard: c0_2? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Binds every view and click listener, chooses the starting mode from the language, sets the
     * title from the caller, and reads the saved country. The text watcher is created first
     * because the listener calls below attach it.
     */
    override fun hideSystemUi() {
        super.hideSystemUi()
        textWatcher = t2_2(this, 3)

        val backView = findViewById<RelativeLayout>(R.id.rl_back) // 返回键
        titleView = findViewById<TextView>(R.id.tv_title) // 注册
        val phoneNumberView = findViewById<RelativeLayout>(R.id.rl_phone_number)
        phoneEditText = findViewById<EditText>(R.id.ed_phone_number) // 手机号输入框
        countryCodeView = findViewById<TextView>(R.id.tv_choose_country) // 国家选择
        verificationLayout = findViewById<RelativeLayout>(R.id.rl_verification)
        verificationEditText = findViewById<EditText>(R.id.ed_verification) // 验证码输入框
        val RequestVerificationLayout =
            findViewById<RelativeLayout>(R.id.rl_register_get_verification)
        getVerificationLayout = findViewById<RelativeLayout>(R.id.rl_get_verification)
        getVerificationView = findViewById<TextView>(R.id.tv_get_verification)
        passwordEditText = findViewById<PubPwdEditText>(R.id.pubEditText) // 密码框
        passwordAgainEditText = findViewById<PubPwdEditText>(R.id.pubEditText_again) // 再次输入密码框
        registerButton = findViewById<Button>(R.id.btn_register) // 注册按钮
        agreementLayout = findViewById<RelativeLayout>(R.id.rl_agreement)
        private_agree_layout = findViewById<RelativeLayout>(R.id.rl_privacy_agree)
        iv_agree = findViewById<ImageView>(R.id.iv_agree)
        agreementText = findViewById<TextView>(R.id.tv_register_and_agree) // 用户隐私协议 注册即代表同意使用协议和声明
        changeTypeLayout = findViewById<RelativeLayout>(R.id.rl_change_type)
        val iv_select = findViewById<ImageView>(R.id.iv_type)

        changeTypeView = findViewById<TextView>(R.id.tv_change_type) // 邮箱或手机注册切换
        private_agree_layout!!.setOnClickListener(this)
        changeTypeLayout!!.setOnClickListener(this)


        passwordEditText!!.getEditText().addTextChangedListener(textWatcher)
        passwordAgainEditText!!.getEditText().addTextChangedListener(textWatcher)




        // Shows the field default for now. It is rewritten after the saved country code is read
        // further down.
        countryCodeView!!.text = "+$countryCode"
        findViewById<View>(R.id.rl_get_verification).setOnClickListener(this)

        findViewById<View>(R.id.btn_register).setOnClickListener(this)

        findViewById<View>(R.id.tv_choose_country).setOnClickListener(this)
        findViewById<View>(R.id.rl_back).setOnClickListener(this)


        agreementText!!.setOnClickListener(this)

        findViewById<View>(R.id.tv_go_login).setOnClickListener(this)

        HomeUtils.getInstance()
        val userProtocolUrl = ApiUrls.userProtocolUrl
        PreferencesUtils.isChineseLanguage()
        protocol_url = userProtocolUrl

        // Simplified Chinese starts in phone mode and any other language starts in email mode. The
        // agreement row is visible in both cases. Calling `changeType` here also clears all inputs
        // and sets the input type.
        if (PreferencesUtils.isSimplifiedChinese()) {
            agreementLayout!!.setVisibility(View.VISIBLE)
            type = true
            changeType(true)
        } else {
            type = false
            agreementLayout!!.setVisibility(View.VISIBLE)
            changeType(type)
        }

        phoneEditText!!.addTextChangedListener(textWatcher)
        verificationEditText!!.addTextChangedListener(textWatcher)
        passwordEditText!!.getEditText().addTextChangedListener(textWatcher)
        passwordAgainEditText!!.getEditText().addTextChangedListener(textWatcher)
        // A missing extra counts as "LoginActivity". That value gives the sign-up title, and any
        // other value gives the bind-account title.
        val fromActivity = if (intent.hasExtra("fromActivity")) {
            intent.getStringExtra("fromActivity")
        } else {
            "LoginActivity"
        }
        if ("LoginActivity" == fromActivity) {
            titleView!!.text = currentActivity.getResources()
                .getString(R.string.HH_Public_SignUp)
        } else {
            titleView!!.text = currentActivity.getResources()
                .getString(R.string.activate_bind_account)
        }

        // Arguments are the context, the fallback value, then the key. With nothing saved, the
        // code stays 86 and the id stays 40.
        this.countryCode = PreferencesUtils.getIntPref(
            currentActivity,
            86,
            "country_code"
        )
        this.countryId =
            PreferencesUtils.getIntPref(currentActivity, 40, "country_id")
        countryCodeView!!.text = "+$countryCode"
        val countryListDialog = CountryListDialog(currentActivity, countryList, this)
        phoneEditText!!.setText("")
        phoneEditText!!.setSelection(phoneEditText!!.getText().length)
        // A failure while linking the privacy text is only printed, so the screen still opens.
        try {
            HomeUtils.linkPrivacyText(currentActivity, agreementText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the phone and the country code to the send-code endpoint. It adds a signature built
     * over the code followed by the phone, so 86 and "13800000000" are signed as "8613800000000".
     * If signing returns null or throws, the request goes out without "sign".
     */
    private fun fetchVerificationCode(countryCode: Int, phone: String) {
        val params = HttpParams()
        params.putStringParam("phone", phone)
        params.putIntParam("code", countryCode)
        try {
            val sign = PreferencesUtils.buildSignature(countryCode.toString() + phone)
            if (sign != null) {
                params.putStringParam("sign", sign)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Throws if `onResume` has not created the guard yet. While `l` is true, the call returns
        // without sending.
        val guard = codeRequestGuard!!
        val sendCodeUrl = ApiUrls.sendCodeUrl
        if (!guard.l) {
            guard.l = true
            HttpRequestManager.getInstance().request(RequestMethod.POST, sendCodeUrl, params)
        }
    }

    /**
     * Sends the registration POST. The account name goes under "phone" in both modes, and email
     * mode passes empty strings for `smsId` and `smsCode`. `password` must be non-null, since it
     * is RSA-encrypted through a non-null assertion.
     */
    private fun submitRegistration(
        accountName: String,
        smsId: String,
        smsCode: String,
        password: String?
    ) {
        // Prefers the stored device id, and only asks `DeviceUtils` when the stored value is
        // empty.
        var deviceId =
            PreferencesUtils.getStringPref(currentActivity, "PHONE_DEVICES_ID", "")
        if (deviceId.length == 0) {
            DeviceUtils.getInstance()
            deviceId = DeviceUtils.getDeviceId(currentActivity)
        }
        val phoneModel = Build.MODEL
        val params = HttpParams()
        params.putStringParam("phone", accountName)
        params.putIntParam("source", 3)
        params.putStringParam("deviceType", phoneModel)
        // The country id and phone code are sent only in phone mode.
        if (type) {
            params.putIntParam("countryId", countryId)
            params.putIntParam("phoneCode", countryCode)
        }
        params.putStringParam("password", encryptWithRsa(password!!))
        params.putStringParam("smsCode", smsCode)
        params.putStringParam("smsId", smsId)
        params.putStringParam("deviceNumber", deviceId)
        val guard = registerRequestGuard!!
        val registerUrl = ApiUrls.registerUrl
        if (!guard.l) {
            guard.l = true
            HttpRequestManager.getInstance().request(RequestMethod.POST, registerUrl, params)
        }
    }

    /**
     * Clears all four inputs so no text carries over between modes, then shows or hides the fields
     * for the chosen mode. In email mode the country code is INVISIBLE, so it keeps its layout
     * space, while the verification row is GONE.
     */
    private fun changeType(type: Boolean) {
        phoneEditText!!.setText("")
        passwordAgainEditText!!.setPwd("")
        passwordEditText!!.setPwd("")
        verificationEditText!!.setText("")
        if (type) {
            changeTypeView!!.text =
                currentActivity.getResources().getText(R.string.change_email_register)
            verificationLayout!!.setVisibility(View.VISIBLE)
            passwordAgainEditText!!.setVisibility(View.VISIBLE)
            phoneEditText!!.hint = currentActivity.getResources()
                .getString(R.string.HH_Account_PhonePlaceHolder)
            countryCodeView!!.setVisibility(View.VISIBLE)
            phoneEditText!!.inputType = InputType.TYPE_CLASS_NUMBER
            // Set after `inputType` so that only the ten digits can be typed in phone mode.
            phoneEditText!!.keyListener =
                DigitsKeyListener.getInstance("1234567890")
        } else {
            changeTypeView!!.text =
                currentActivity.getResources().getText(R.string.change_phone_register)
            phoneEditText!!.hint =
                currentActivity.getResources().getString(R.string.HH_Account_Email)
            verificationLayout!!.setVisibility(View.GONE)
            countryCodeView!!.visibility = View.INVISIBLE
            phoneEditText!!.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Reads all four inputs on every click, trimming any leading or trailing characters at or
     * below a space, even for clicks that do not use them.
     */
    override fun onClick(view: View) {
        val phoneText = phoneEditText!!.text.toString().trim { it <= ' ' }
        val verificationText = verificationEditText!!.text.toString().trim { it <= ' ' }
        val passwordText = passwordEditText!!.pwd.trim { it <= ' ' }
        val passwordAgainText = passwordAgainEditText!!.pwd.trim { it <= ' ' }

        when (view.id) {
            R.id.btn_register -> {
                // The agreement check comes before any field check in both modes.
                if (!protocol_agreed) {
                    val tip = currentActivity.getResources()
                        .getString(R.string.check_privacy_protocol_hint)
                    UiAudioHelper.getInstance().showConfirmDialog(
                        currentActivity,
                        tip
                    )
                    return
                }
                if (type) {
                    if (phoneText.length == 0) {
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_PhonePlaceHolder)
                        )
                        AnimationHelper.animateView(phoneEditText)
                        return
                    }
                    // Accepts 7 to 20 characters inclusive, so 6 digits fail and 11 pass.
                    if (phoneText.length < 7 || phoneText.length > 20) {
                        AnimationHelper.animateView(phoneEditText)
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources().getString(R.string.HH_Account_PhoneError)
                        )
                        return
                    }
                    // Checked before the typed code, so a code is only accepted after a send-code
                    // reply has supplied an SMS id. The code box is cleared to match.
                    if (sms_msgid.length == 0) {
                        verificationEditText!!.setText("")
                        AnimationHelper.animateView(getVerificationLayout)
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_CodePlaceHolder)
                        )
                        return
                    }
                    if (verificationText.length == 0) {
                        AnimationHelper.animateView(getVerificationLayout)
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_CodePlaceHolder)
                        )
                        return
                    }
                    if (passwordText.length == 0) {
                        AnimationHelper.animateView(passwordEditText!!.getEditText())
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_PswPlaceHolder)
                        )
                        return
                    } else if (passwordText != passwordAgainText) {
                        AnimationHelper.animateView(passwordAgainEditText!!.getEditText())
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_PasswordMismatch)
                        )
                        return
                    } else if (this.countryCode != 0 && this.countryId != 0) {
                        submitRegistration(phoneText, sms_msgid, verificationText, passwordText)
                        return
                    } else {
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_SelectCountry)
                        )
                        return
                    }
                } else {
                    if (phoneText.length == 0) {
                        AnimationHelper.animateView(phoneEditText)
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources().getString(R.string.HH_Account_Email)
                        )
                        return
                    }
                    // Only requires an "@" somewhere in the text, so "a@" passes this check.
                    if (phoneText.indexOf("@") == -1) {
                        AnimationHelper.animateView(phoneEditText)
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources().getString(R.string.HH_Account_EmailError)
                        )
                        return
                    }
                    if (passwordText.length == 0) {
                        AnimationHelper.animateView(passwordEditText!!.getEditText())
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_PswPlaceHolder)
                        )
                        return
                    } else if (passwordText != passwordAgainText) {
                        AnimationHelper.animateView(passwordAgainEditText!!.getEditText())
                        ToastHelper.getInstance().showToast(
                            currentActivity,
                            currentActivity.getResources()
                                .getString(R.string.HH_Account_PasswordMismatch)
                        )
                        return
                    }
                    // Email mode skips the code checks and the country checks entirely.
                    submitRegistration(phoneText, "", "", passwordText)
                }
            }

            R.id.rl_change_type -> {
                // Flips the mode and lets `changeType` reset the fields and views.
                type = !type
                changeType(type)
            }

            // Applies the same non-empty and 7 to 20 length checks as phone registration, but only
            // after the country values are confirmed nonzero.
            R.id.rl_get_verification -> if (this.countryCode != 0 && this.countryId != 0) {
                if (phoneText.length == 0) {
                    AnimationHelper.animateView(phoneEditText)
                    ToastHelper.getInstance().showToast(
                        currentActivity,
                        currentActivity.getResources()
                            .getString(R.string.HH_Account_PhonePlaceHolder)
                    )
                    return
                }
                if (phoneText.length < 7 || phoneText.length > 20) {
                    AnimationHelper.animateView(phoneEditText)
                    ToastHelper.getInstance().showToast(
                        currentActivity,
                        currentActivity.getResources().getString(R.string.HH_Account_PhoneError)
                    )
                    return
                }
                // The countdown starts even when `fetchVerificationCode` then skips the POST
                // because the guard is busy.
                if (!sending) {
                    countDownTimer!!.start()
                    fetchVerificationCode(this.countryCode, phoneText)
                }
            } else {
                ToastHelper.getInstance().showToast(
                    currentActivity,
                    currentActivity.getResources().getString(R.string.HH_Account_SelectCountry)
                )
                AnimationHelper.animateView(countryCodeView)
            }

            // Opens `PrivacyActivity` with the `protocol_url` taken in `hideSystemUi` and a
            // localized title, using FLAG_ACTIVITY_CLEAR_TOP.
            R.id.tv_register_and_agree -> {
                val title =
                    currentActivity.getResources().getString(R.string.content_user_privacy_protocol)

                val intent = Intent()
                intent.setClass(currentActivity, PrivacyActivity::class.java)
                intent.putExtra("url", protocol_url)
                intent.putExtra("title", title)
                o_2.u(
                    AppManager.getInstance(),
                    intent,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    currentActivity,
                    intent
                )
            }

            // The checkmark's visibility decides the new state, and `protocol_agreed` follows it.
            R.id.rl_privacy_agree -> if (iv_agree!!.getVisibility() == View.VISIBLE) {
                protocol_agreed = false
                iv_agree!!.visibility = View.GONE
            } else {
                iv_agree!!.setVisibility(View.VISIBLE)
                protocol_agreed = true
            }

            R.id.tv_go_login -> {
                val appManager = AppManager.getInstance()
                val activity = currentActivity
                val intent = Intent(currentActivity, LoginActivity::class.java)
                // The login screen is launched before this one finishes.
                o_2.u(appManager, intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, activity, intent)
                finish()
            }

            R.id.tv_choose_country -> {
                val intent = Intent()
                intent.setClass(currentActivity, CountryListActivity::class.java)
                // The chosen country comes back in `onActivityResult`, matched by
                // `COUNTRY_REQUEST_CODE`.
                startActivityForResult(intent, COUNTRY_REQUEST_CODE)
            }

            R.id.rl_back -> finish()
        }
    }

    /**
     * Updates the same code, id and label as a country-list result. The choice is not saved to
     * preferences here.
     */
    override fun onCountrySelected(countryEntity: CountryEntity) {
        selectedCountry = countryEntity
        this.countryCode = countryEntity.phoneCode
        this.countryId = countryEntity.id
        countryCodeView!!.text = "+$countryCode"
        countryEntity.toString()
    }

    /**
     * Only handles results with RESULT_OK and non-null data. Throws if the "countryEntityInfo"
     * extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == COUNTRY_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                selectedCountry = data.getParcelableExtra<CountryEntity>("countryEntityInfo")
                this.countryCode = selectedCountry!!.phoneCode
                this.countryId = selectedCountry!!.id
                countryCodeView!!.text = "+$countryCode"
                Objects.toString(selectedCountry)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar colour to the white resource once the activity is created.
        setStatusBarColorCompat(currentActivity.getResources().getColor(R.color.color_FFFFFF))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown together with the screen.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Both guards are created together on the first resume only. Later resumes keep them, so
        // an in-flight flag survives a pause. The register guard is built without arguments and
        // explicitly marked idle.
        if (codeRequestGuard == null) {
            codeRequestGuard = c0_2(this)
            val guard = c0_2()
            guard.l = false
            registerRequestGuard = guard
        }
    }

    /** The code reply's "data" (an SMSIDBean) holds the sms id the registration sends; each reply releases its request's guard. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReply(reply: HttpReply) {
        // Each branch releases its guard whether or not the request succeeded.
        if (reply.isFor(ApiUrls.sendCodeUrl, null, null)) {
            codeRequestGuard!!.l = false
            // A reply whose data does not parse to an smsId resets `sms_msgid` to empty. Phone
            // registration is then blocked until a new code request succeeds.
            sms_msgid = HttpRequestManager.gson.fromJson(reply.dataText(), SMSIDBean::class.java)?.smsId ?: ""
        } else if (reply.isFor(ApiUrls.registerUrl, null, null)) {
            registerRequestGuard!!.l = false
        }
    }

    companion object {
        /**
         * Ties the country-list launch to its result in `onActivityResult`.
         */
        private const val COUNTRY_REQUEST_CODE = 400
    }
}
