/*
 * Shows the app's settings screen. onCreate inflates the layout and gets the activity-scoped
 * PreferencesViewModel. It then sets this activity as click listener on every row, fills in the
 * installed version name, and starts a cache-size calculation whose result reaches the screen
 * through the view model's cacheSize LiveData. Every tap goes through the single onClick, which
 * switches on the view id and then finishes, starts another screen, opens a browser page or shows
 * a confirmation dialog. The clear-cache and sign-out dialogs hand the view model and this
 * activity to callback objects passed into CommonDialog, while the version row keeps a tap counter
 * and timestamp between clicks.
 */
package com.calvetec.app.main.preferences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.jalsanor.gopro.R
import com.velronor.camera.view.FunctionAdapterWrapper
import com.velronor.sign.R as SignR
import com.velronor.ui.userprofile.UserProfileActivity
import com.calvetec.hohempro.activity.DeleteAccountActivity
import com.calvetec.hohempro.activity.DeviceInfoActivity
import com.calvetec.hohempro.activity.ForgetPwdActivity
import com.calvetec.hohempro.activity.PrivacyActivity
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils

import kotlinx.coroutines.launch

import api.ApiUrls
import logging.PreferencesUtils
import app.dialog.CommonDialog
import app.media4.AppManager
import androidx.lifecycle.ViewModelProvider as UpdateEvent
import app.ui.HomeUtils
import app.ui.Logger2
import app.callbacks2.ViewCallbackAdapter
import app.click.ImagePathsCallback
import app.db.ActionLambda
import app.dispatch3.TaskDispatcher

/**
 * Acts as the one View.OnClickListener for all rows, so a new row needs both a setOnClickListener
 * call in onCreate and a branch in onClick.
 */
class AppPreferencesActivity : Hilt_AppPreferencesActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any listener is registered, so onClick and both dialog builders
     * find it initialised; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PreferencesViewModel

    // 连续点击版本号的次数
    var clickCount = INITIAL_CLICK_COUNT
    /**
     * Starts at construction time rather than zero, so a first tap on the version row within 500
     * ms of the activity being created already counts as part of a rapid series.
     */
    var lastClickTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.log("AppPreferencesActivity", "onCreate: ")

        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the calls made on the results fail.
        setContentView(R.layout.activity_app_preferences)

        // A ViewModelProvider keyed to this activity returns the same instance after a
        // configuration change such as rotation, so cacheSize and the helpers survive recreation.
        viewModel = UpdateEvent(this).get(PreferencesViewModel::class.java)

        val orientation: Int = this.getResources().getConfiguration().orientation

        findViewById<ImageView>(R.id.activity_preferences_iv_back).setOnClickListener(this);

        findViewById<FrameLayout>(R.id.activity_preferences_rl_modified_data).setOnClickListener(this)

        //修改密码
        findViewById<FrameLayout>(R.id.activity_preferences_rl_change_password).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_privacy_policy).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_user_protocol).setOnClickListener(this)

        //个人资料
        if (PreferencesUtils.isChineseLanguage()) {
            val personalInformation = findViewById<FrameLayout>(R.id.activity_preferences_rl_personal_information)
            personalInformation.visibility = View.VISIBLE
            personalInformation.setOnClickListener(this)

            //第三方信息收集
            val thirdPartyInformation = findViewById<FrameLayout>(R.id.activity_preferences_rl_third_party_information)
            thirdPartyInformation.visibility = View.VISIBLE
            thirdPartyInformation.setOnClickListener(this)
        }

        findViewById<FrameLayout>(R.id.activity_preferences_rl_about_us).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_clear_cache).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_app_version).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_sign_out).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_logout_account).setOnClickListener(this)

        findViewById<FrameLayout>(R.id.activity_preferences_rl_device_info).setOnClickListener(this)

        // Flags 0 asks only for basic package info; versionName is the readable name, while the
        // numeric version code appears only through the rapid-tap sequence in onClick.
        findViewById<TextView>(R.id.activity_preferences_tv_app_version).text = packageManager.getPackageInfo(packageName, 0).versionName

        //observe
        val cacheSizeView = findViewById<TextView>(R.id.activity_preferences_tv_cache_size)
        // With this activity as lifecycle owner, updates reach the text view only while the screen
        // is started, and the observer is removed when it is destroyed.
        viewModel.cacheSize.observe(this, FunctionAdapterWrapper(PreferenceTextUpdater(cacheSizeView, 0)))

        // The job belongs to viewModelScope, so it is cancelled only when the view model is
        // cleared, not on rotation; postValue may be called from any thread, delivers on the main
        // thread, and keeps only the last of several posts made before delivery.
        viewModel.viewModelScope.launch {
            val size = MediaFileUtils.getTotalCacheSize(this@AppPreferencesActivity, null)
            viewModel.cacheSize.postValue(size)
        }
    }

    /**
     * A null view does nothing, and ids without a branch fall into the empty else.
     */
    override fun onClick(v: View?) {
        v?.let {
            when (v!!.id) {
                R.id.activity_preferences_iv_back -> {
                    finish()
                }
                R.id.activity_preferences_rl_modified_data -> {
                    val intent = Intent()
                    intent.setClass(this, UserProfileActivity::class.java)
                    AppManager.getInstance()
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task,
                    // the activities above it are finished and that instance comes forward; every
                    // screen launched from this menu except the browser page sets it.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_change_password -> {
                    val intent = Intent()
                    intent.setClass(this, ForgetPwdActivity::class.java)
                    intent.putExtra("ACTION_MODIFIED_PASSWORD", true)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                // The privacy-policy, user-agreement, personal-information and third-party rows
                // all open PrivacyActivity and differ only in the title string and the url extra
                // taken from ApiUrls.
                R.id.activity_preferences_rl_privacy_policy -> {
                    val title = resources.getString(R.string.HH_Me_Setting_PrivacyPolicy)
                    val intent = Intent()
                    intent.setClass(this, PrivacyActivity::class.java)
                    intent.putExtra("title", title)
                    HomeUtils.getInstance()
                    val url = ApiUrls.privacyPolicyUrl
                    PreferencesUtils.isChineseLanguage()
                    intent.putExtra("url", url)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_user_protocol -> {
                    val title = resources.getString(R.string.HH_Me_Setting_UserAgreement)
                    val intent = Intent()
                    intent.setClass(this, PrivacyActivity::class.java)
                    intent.putExtra("title", title)
                    HomeUtils.getInstance()
                    val url = ApiUrls.userAgreementUrl
                    PreferencesUtils.isChineseLanguage()
                    intent.putExtra("url", url)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_personal_information -> {
                    val title = resources.getString(R.string.HH_Me_Setting_PrivacyDataList)
                    val intent = Intent()
                    intent.setClass(this, PrivacyActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", ApiUrls.personalInfoListUrl)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_third_party_information -> {
                    val title = resources.getString(R.string.HH_Me_Setting_ThirdSDKList)
                    val intent = Intent()
                    intent.setClass(this, PrivacyActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", ApiUrls.thirdPartySdkListUrl)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_about_us -> {
                    // The regional page is chosen when isSimplifiedChinese() is true, a separate
                    // check from the isChineseLanguage() that controls the two extra rows;
                    // ACTION_VIEW leaves the choice of app to the system.
                    var uri = Uri.parse("https://www.vendor.example/")
                    if (PreferencesUtils.isSimplifiedChinese()) {
                        uri = Uri.parse("https://cn.vendor.example/")
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                R.id.activity_preferences_rl_clear_cache -> {
                    showClearCacheDialog()
                }
                R.id.activity_preferences_rl_app_version -> {
                    // 先判断最后两次点击时间差是否大于500，小于的话可以看成持续点击
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        clickCount++
                        if (clickCount >= 2) {
                            // Because the count restarts at 0 here, each further two quick taps in
                            // the same series show the toast again.
                            clickCount = INITIAL_CLICK_COUNT
                            // Shows the installed version code.
                            ToastUtils.showToast(this, 0, "code: ${androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))}")
                        }
                    } else {
                        clickCount = INITIAL_CLICK_COUNT
                    }
                    // Updated on every tap, fast or slow, so the 500 ms window always measures
                    // from the immediately preceding tap.
                    lastClickTime = System.currentTimeMillis()
                }
                R.id.activity_preferences_rl_sign_out -> {
                    showSignOutDialog()
                }
                R.id.activity_preferences_rl_logout_account -> {
                    val intent = Intent()
                    intent.setClass(this, DeleteAccountActivity::class.java)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                R.id.activity_preferences_rl_device_info -> {
                    val intent = Intent()
                    intent.setClass(this, DeviceInfoActivity::class.java)
                    AppManager.getInstance()
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }
                else -> {}
            }
        }
    }

    /**
     * 清除缓存提示
     */
    private fun showClearCacheDialog() {
        // The strings come from this module's R; the last CommonDialog argument is an
        // ImagePathsCallback built with this activity and the view model wrapped in a
        // ViewCallbackAdapter.
        val title = resources.getString(R.string.HH_Me_Setting_ClearCache)
        val clearCacheTip = resources.getString(R.string.HH_Me_Setting_ClearCacheTip)
        val cancel = resources.getString(R.string.HH_Public_Cancel)
        val confirm = resources.getString(R.string.HH_Public_Confirm)
        CommonDialog(this, title, clearCacheTip, cancel, confirm, ImagePathsCallback(6,this, ViewCallbackAdapter(viewModel, 14))).show()
    }

    /**
     * Unlike the clear-cache dialog, the strings come from the sign module's resources (SignR),
     * and the last CommonDialog argument is a TaskDispatcher wrapping an ActionLambda built with
     * the view model and this activity.
     */
    private fun showSignOutDialog() {
        val runnable = ActionLambda(9, viewModel, this)
        val title = resources.getString(SignR.string.HH_Public_Reminder)
        val tipContent = resources.getString(SignR.string.HH_Me_Setting_SignOutTips)
        val cancel = resources.getString(SignR.string.HH_Public_Cancel)
        val confirm = resources.getString(SignR.string.HH_Public_Confirm)
        val dialog = CommonDialog(this,
            title,
            tipContent,
            cancel,
            confirm,
            TaskDispatcher(runnable, 13))
        dialog.show()
    }

    companion object {
        /**
         * The value clickCount returns to after the toast or after a tap slower than 500 ms.
         */
        const val INITIAL_CLICK_COUNT = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("AppPreferencesActivity", "onDestroy: ")
    }

}
