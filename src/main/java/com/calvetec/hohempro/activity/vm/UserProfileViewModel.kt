/*
 * Holds the session manager, user service and profile use case, and exposes one untyped LiveData
 * for state. The static helper builds the privacy consent dialog. It loads localized strings and
 * swaps the %@ placeholder. It turns the terms and privacy titles in the body into PolicyLinkSpan
 * links and bolds the agree label. It then fills a config object and adds a HintDialog over the
 * content view.
 */
package com.calvetec.hohempro.activity.vm

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.jalsanor.gopro.R
import com.velronor.sign.utils.UserSessionManager
import app.dialog3.DialogCallback
import app.dialog3.HintDialog
import api.UserService
import user.profile.UserProfileUseCase
import androidx.lifecycle.MutableLiveData

class UserProfileViewModel(
    val userProfileAPI: UserSessionManager,
    val userService: UserService,
    val userProfileUseCase: UserProfileUseCase,
) :
    ViewModel() {
    /**
     * state is the same MutableLiveData instance as _state, so anyone holding state can also post
     * values.
     */
    private val _state = MutableLiveData<Any>()
    val state: MutableLiveData<Any> = _state

    companion object {
        /**
         * 显示隐私政策弹窗
         * @param context 上下文
         * @param fragmentManager FragmentManager
         * @param btnListener 按钮监听
         */
        @JvmStatic
        fun showPrivacyDialog(
            context: Context,
            fragmentManager: FragmentManager,
            btnListener: DialogCallback,
        ) {
            // 设置点击效果
            val service =
                PolicyLinkSpan(context, 1)
            // The terms span is built with 1 and the privacy span with 0, and each is attached at
            // its own title's position below.
            val privacy =
                PolicyLinkSpan(
                    context,
                    0
                )
            // 创建弹窗
            val config = androidx.profileinstaller.l_2()
            config.l = context.getString(R.string.HH_Public_PrivacyPolicyTitle)
                .replace("%@", "Nova Studio")
                .replace("Acme Glide", "App")

            // Span positions are computed against this substituted text, which is also the text
            // the builder holds.
            val sourceStr =
                context.getString(R.string.HH_Public_PrivacyPolicyContent)
                    .replace("%@", "Nova Studio")
                    .replace("Acme Glide", "App")
            val targetService = context.getString(R.string.HH_Me_Setting_UserAgreement)
            val targetPrivacy = context.getString(R.string.HH_Me_Setting_PrivacyPolicy)
            val agree = context.getString(R.string.HH_Public_Agree)

            // 创建 SpannableStringBuilder
            val spannableString = SpannableStringBuilder(sourceStr)
            try {
                // 服务条款链接
                var start = sourceStr.indexOf(targetService)
                // indexOf finds the first match only; for a body "Read Terms now" and target
                // "Terms", start is 5 and end is 10. A missing title gives start -1, so setSpan
                // throws.
                var end = start + targetService.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                spannableString.setSpan(
                    service,
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )


                // 隐私政策链接
                start = sourceStr.indexOf(targetPrivacy)
                end = start + targetPrivacy.length
                spannableString.setSpan(
                    privacy,
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 同意加粗
                start = sourceStr.indexOf(agree)
                end = start + agree.length
                spannableString.setSpan(
                    boldSpan,
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Throwable) {
                // The failure is only logged: spans set before it stay, later ones are skipped,
                // and the dialog is still built and shown.
                e.printStackTrace()
            }

            config.b = spannableString
            config.e = btnListener
            config.o = "Nova Studio"
            // Unlike the title and body, this text drops the product name with its trailing space
            // instead of replacing it.
            config.a =
                context.getString(R.string.HH_Public_PrivacyPolicyTips)
                    .replace("%@", "Nova Studio")
                    .replace("Acme Glide ", "")
            config.c = context.getString(R.string.HH_Public_Reject)
            // This is the same string whose first occurrence in the body was bolded above.
            config.d = context.getString(R.string.HH_Public_Agree)
            config.I = true
            // commit schedules the fragment transaction, so the dialog appears after it is
            // executed, not on this call.
            val dialog = HintDialog(context, config)
            // 以覆盖内容区域的方式添加弹窗，不加入返回栈
            fragmentManager.beginTransaction()
                .add(android.R.id.content, dialog)
                .disallowAddToBackStack()
                .commit()
        }
    }
}
