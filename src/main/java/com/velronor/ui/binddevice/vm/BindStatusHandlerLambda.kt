/*
 * Runs as the coroutine body that BindStatusViewModel launches. It asks the server for the bind
 * status of one gimbal number and reacts on the HomeActivity held by the listener. When a 200
 * reply says the device does not exist, it sets two private DialogFragment flags by reflection and
 * adds the activity's bind dialog in a fragment transaction. Any other reply code, or a network
 * error, shows a toast instead. The listener's value must be a HomeActivity, because every branch
 * that touches the UI casts it.
 */
package com.velronor.ui.binddevice.vm

import com.velronor.network.safeApiCall
import app.ui.ToastHelper
import com.jalsanor.gopro.R
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.calvetec.hohempro.activity.HomeActivity
import kotlinx.coroutines.CoroutineScope
import appcore.MultiTypeListener
import java.lang.reflect.Field
import androidx.fragment.app.DialogFragment

class BindStatusHandlerLambda(
    private val listener: MultiTypeListener,
    private val viewModel: BindStatusViewModel,
    private val gimbalNumber: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the work runs in whatever coroutine calls this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
            when (val result = safeApiCall {
                viewModel.bindDeviceService.queryBindStatus(gimbalNumber)
            }) {
                is NetworkSuccess -> {
                    val httpResponse = result.body
                    // Only code 200 is handled as a reply; every other code, whether success or
                    // error, ends in the toast branch.
                    when (httpResponse.code) {
                        200 -> {
                            // A 200 reply with null data, or with data where exists is true,
                            // changes nothing on screen.
                            httpResponse.data?.let { bindStatusInfo ->
                                if (!bindStatusInfo.exists) {

                                    // Throws ClassCastException if the listener does not currently
                                    // hold a HomeActivity.
                                    val activity = listener.value as HomeActivity
                                    val fragmentManager = activity.supportFragmentManager
                                    val bindDeviceDlg = activity.bindDeviceDialog
                                    // Setting mDismissed to false and then mShownByMe to true
                                    // copies what DialogFragment.show does before it commits, so
                                    // the dialog is treated as shown by itself when it is added
                                    // below.
                                    try {
                                        // 获取类的Class对象
                                        val dialogClass: Class<*> = DialogFragment::class.java

                                        // 获取要修改的私有字段
                                        val field: Field = dialogClass.getDeclaredField("mDismissed")

                                        // 设置字段不可访问状态为可访问状态
                                        field.isAccessible = true

                                        // 修改私有字段值
                                        val value: Boolean = false
                                        field.set(bindDeviceDlg, value)

                                    } catch (e: NoSuchFieldException) {
                                        // If the field cannot be found or set, the stack trace is
                                        // printed and the dialog is still added.
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    }

                                    try {
                                        // 获取类的Class对象
                                        val dialogClass: Class<*> = DialogFragment::class.java

                                        // 获取要修改的私有字段
                                        val field: Field = dialogClass.getDeclaredField("mShownByMe")

                                        // 设置字段不可访问状态为可访问状态
                                        field.isAccessible = true

                                        // 修改私有字段值
                                        val value: Boolean = true
                                        field.set(bindDeviceDlg, value)

                                    } catch (e: NoSuchFieldException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    }

                                    // The dialog is added directly, not through show(), which is
                                    // why the two flags were set by hand above.
                                    val transaction = fragmentManager.beginTransaction()
                                    transaction.add(bindDeviceDlg, "BindStatusDialogTag")
                                    // commitAllowingStateLoss does not throw when the activity has
                                    // already saved its state, but the added dialog can be lost if
                                    // that state is restored.
                                    transaction.commitAllowingStateLoss()
                                }
                            }
                        }

                        else -> {
                            // The server's message is shown as given; this branch does not fall
                            // back to another text.
                            ToastHelper.getInstance().show(
                                listener.value as HomeActivity,
                                httpResponse.message)
                        }
                    }
                }

                is NetworkError -> {
                    // A null exception message falls back to the generic system error text.
                    ToastHelper.getInstance().show(
                        listener.value as HomeActivity,
                        result.exception.message
                            ?: (listener.value as HomeActivity).getString(R.string.HH_Public_SystemError)
                    )
                }
            }
    }
}
