/*
 * Makes text clickable as a link to the privacy policy (linkType 0) or the user agreement (any
 * other value), opening PrivacyActivity with the matching URL and localized title.
 */
package com.calvetec.hohempro.activity.vm

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.media4.AppManager
import app.ui.HomeUtils
import com.jalsanor.gopro.R
import com.calvetec.hohempro.activity.PrivacyActivity
import api.ApiUrls
import logging.PreferencesUtils

class PolicyLinkSpan(private val context: Context, private val linkType: Int) : ClickableSpan() {
    // 点击事件处理
    override fun onClick(widget: View) {
        // 跳转用户协议或隐私政策链接
        val title =
            if (linkType == 0) context.getString(R.string.HH_Me_Setting_PrivacyPolicy) else context.getString(
                R.string.HH_Me_Setting_UserAgreement
            )
        val intent = Intent(context, PrivacyActivity::class.java)
        HomeUtils.getInstance()
        val url: String?
        if (linkType == 0) {
            // 隐私政策
            url = ApiUrls.privacyPolicyUrl
        } else {
            // 用户协议
            url = ApiUrls.userAgreementUrl
        }
        PreferencesUtils.isChineseLanguage()
        // The page address and heading travel as the "url" and "title" extras.
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        AppManager.getInstance()
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing PrivacyActivity in the
        // task instead of stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    // 设置超链接样式
    override fun updateDrawState(ds: TextPaint) {
        // Both branches set the same theme color without underline, so every link type looks
        // alike.
        if (linkType == 0) {
            ds.color = context.resources.getColor(R.color.colorVelronorTheme, null)
            ds.isUnderlineText = false
        } else {
            ds.color = context.resources.getColor(R.color.colorVelronorTheme, null)
            ds.isUnderlineText = false
        }
    }
}
