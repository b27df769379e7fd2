package androidx.room

import com.google.android.gms.internal.measurement.a4_2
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

/**
 * Dispatches on l. I, o and a are untyped and cast inside each branch, so their runtime types must
 * match the chosen l.
 */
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
                    val manager = I as c0_2
                    // A reentrant open during first-time setup fails here instead of recursing.
                    if (manager.I) {
                        val message =
                            "Recursive database initialization detected. Did you try to use the database instance during" +
                                " initialization? Maybe in one of the callbacks?"
                        throw IllegalStateException(message)
                    }
                    val db = ((o as app.bf.I_2).I as c5.I_2).f(a as String)
                    if (!manager.l) {
                        try {
                            // The flag covers the whole first-time setup and is cleared in
                            // finally, so a throwing callback does not block later opens.
                            manager.I = true
                            c0_2.l(manager, db)
                        } finally {
                            manager.I = false
                        }
                    } else {
                        // On an already set up connection only per-connection settings are
                        // applied: NORMAL sync for write-ahead logging, FULL for any other journal
                        // mode.
                        if (manager.o.d == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                            a4_2.r(db, "PRAGMA synchronous = NORMAL")
                        } else {
                            a4_2.r(db, "PRAGMA synchronous = FULL")
                        }
                        c0_2.I(db)
                        manager.a.a(db)
                    }
                    db
                }
            1 ->
                {
                    val it = I as PhoneVerifyUiState
                    // When the picker flag is set the view model gets the event; otherwise the
                    // callback in a runs. The view model is not notified in that case.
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
                    if (it.showCountryPicker) {
                        (o as SignUpPhoneViewModel).onEvent(PhoneStepEvent)
                    } else {
                        (a as () -> Unit)()
                    }
                }
            else ->
                {
                    val ref = a as Ref.ObjectRef<String>
                    val onResult = o as (String?) -> Unit
                    (I as CoroutineScope).launch(block = WebViewBackAction(onResult, ref, null))
                    Unit
                }
        }
}
