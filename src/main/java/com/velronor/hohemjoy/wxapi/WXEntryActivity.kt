/*
 * Receives WeChat SDK callbacks and turns an authorization reply into one result on authFlow.
 * onCreate and onNewIntent hand each incoming intent to the SDK, which calls back onResp. On
 * success the returned code is exchanged through the injected WechatLogin. Each branch that runs
 * emits an AuthorizeSuccess or AuthorizeFailed and then finishes the activity.
 */
package com.velronor.hohemjoy.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.velronor.otherplatform.WechatLogin
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate; onNewIntent relies on that having already run.
     */
    lateinit var wechatAPI: IWXAPI

    @Inject
    lateinit var wxSignUseCase: WechatLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wechatAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wechatAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the newest intent instead of the launching one.
        setIntent(intent)
        wechatAPI.handleIntent(intent, this)
    }

    override fun onResp(p0: BaseResp?) {
        // A null response emits nothing and leaves the activity open.
        if (p0 == null) return
        lifecycleScope.launch {
            when (p0.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // Treats a successful reply as an authorization response; the cast fails for
                    // any other response type.
                    val code = (p0 as SendAuth.Resp).code
                    wxSignUseCase.exchangeCode(code,
                        { openId, accessToken ->
                            authFlow.emit(AuthorizeSuccess(openid = openId, accessToken = accessToken))
                            finish()
                        },
                        {
                            authFlow.emit(AuthorizeFailed(it))
                            finish()
                        }
                    )
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    authFlow.emit(AuthorizeFailed("登录失败，用户取消授权!"))
                    finish()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    authFlow.emit(AuthorizeFailed("登录失败，用户拒绝授权!"))
                    finish()
                }
                else -> {
                    // Any other error code yields a generic failure message.
                    authFlow.emit(AuthorizeFailed("授权失败!"))
                    finish()
                }
            }
        }

    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    override fun onReq(p0: BaseReq?) {}

    companion object {
        // Delivers the WeChat authorization result to whoever started the login
        @JvmField
        val authFlow = MutableSharedFlow<WxApiBase>()
    }

}
