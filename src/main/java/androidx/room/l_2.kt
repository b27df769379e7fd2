package androidx.room

import com.velronor.ui.sign.signin.phonepassword.PhoneSignInViewModel
import com.velronor.ui.sign.signin.phoneverifycode.NextStepEvent
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyCodeViewModel
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.choosecountry.CountryPickerViewModel
import com.velronor.ui.sign.signup.choosecountry.ShowCountryListEvent
import com.velronor.ui.sign.signup.choosecountry.SignUpUIStatus
import com.velronor.ui.sign.signup.phone.PhoneRegisterUIStatus
import com.velronor.ui.sign.signup.phone.PhoneStepEvent
import com.velronor.ui.sign.signup.phone.SignUpPhoneViewModel
import com.velronor.ui.webview.WebViewBackAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class l_2(
    val I: Any?,
    val o: Any?,
    val a: Any?,
    val l: Int,
) : Function0<Any?> {

    override
    operator fun invoke(): Any? =
        when (l) {
            0 ->
                {
                    // Room's own connection-manager open step (library-internal); the app never builds kind 0.
                    throw IllegalStateException("l_2 kind 0")
                }
            1 ->
                {
                    // When isShowCountryPicker is true the event is sent and a is never invoked;
                    // otherwise only a runs and the view model receives nothing.
                    val it = I as PhoneVerifyUiState
                    if (it.isShowCountryPicker) {
                        (o as PhoneSignInViewModel).onEvent(NextStepEvent)
                    } else {
                        (a as () -> Unit)()
                    }
                }
            2 ->
                {
                    val it = I as PhoneVerifyUiState
                    if (it.isShowCountryPicker) {
                        (o as PhoneVerifyCodeViewModel).onEvent(NextStepEvent)
                    } else {
                        (a as () -> Unit)()
                    }
                }
            3 ->
                {
                    val it = I as SignUpUIStatus
                    if (it.isShowDialog) {
                        (o as CountryPickerViewModel).onEvent(ShowCountryListEvent)
                    } else {
                        (a as () -> Unit)()
                    }
                }
            4 ->
                {
                    val it = I as PhoneRegisterUIStatus
                    if (it.isShowCountryPicker) {
                        (o as SignUpPhoneViewModel).onEvent(PhoneStepEvent)
                    } else {
                        (a as () -> Unit)()
                    }
                }
            else ->
                {
                    // The ObjectRef itself is handed to the coroutine, so the coroutine sees its
                    // current element rather than a value copied here. The launch does not wait
                    // for the coroutine to finish, so invoke returns Unit at once.
                    val ref = a as Ref.ObjectRef<String>
                    val onResult = o as (String?) -> Unit
                    (I as CoroutineScope).launch(block = WebViewBackAction(onResult, ref, null))
                    Unit
                }
        }
}
