package com.velronor.hohemjoy.wxapi

import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat app's sign-in answer reaches the sign screens through WXEntryActivity.authFlow. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun aCancelledAuthorizationIsHandedOnAsAFailureAndTheScreenCloses() {
        val results = mutableListOf<WxApiBase>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            WXEntryActivity.authFlow.collect { results += it }
        }
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()

        activity.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()

        assertEquals(listOf(AuthorizeFailed("登录失败，用户取消授权!")), results)
        assertTrue(activity.isFinishing)
    }
}
