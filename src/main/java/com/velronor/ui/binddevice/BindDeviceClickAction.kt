/*
 * Runs one of three click outcomes of the bind-device dialog, chosen by caseIndex at construction.
 * Case 0 dismisses the fragment and, when the view model's visible flag is true, passes the
 * current serial number to BindDeviceUtils.addNotPromptDevice through the host HomeActivity. Case
 * 1 closes the activity's bind dialog, then either opens SignActivity for a signed-out user or
 * adds the unbind dialog. Any other index flips the view model's flag.
 */
package com.velronor.ui.binddevice

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.velronor.ui.activity.SignActivity
import com.calvetec.hohempro.activity.HomeActivity

class BindDeviceClickAction(val fragment: BindDeviceFragment2, val caseIndex: Int) :
    () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Dismissal comes before the holder check, so it happens even when activityHolder
                // is null.
                fragment.dismiss()
                val activity = fragment.activityHolder
                if (activity != null) {
                    // visible must hold a non-null Boolean here, or the cast throws.
                    val bindDevice2 = fragment.viewModel.visible.value as Boolean
                    val serialNumber = BindDeviceUtils.getSerialNumber()
                    if (bindDevice2) BindDeviceUtils.addNotPromptDevice(
                        activity.fragment as HomeActivity,
                        serialNumber
                    )
                }
            }
            1 -> {
                val activity = fragment.activityHolder
                activity?.run {
                    // Inside run the connector is the receiver, so fragment here is the
                    // connector's own fragment, cast to HomeActivity as in case 0.
                    val fm = fragment as HomeActivity
                    val login = fm.userSession.isLoggedIn()
                    fm.bindDeviceDialog.dismiss()
                    if (!login) fm.startActivity(Intent(fm, SignActivity::class.java))
                    else {
                        val manager = fm.supportFragmentManager
                        val dialog = fm.unbindDeviceDialog
                        // Sets the dialog's internal state flags before adding it to the manager
                        try {
                            DialogFragment::class.java.getDeclaredField("mDismissed").run {
                                isAccessible = true
                                set(dialog, false)
                            }
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                        try {
                            DialogFragment::class.java.getDeclaredField("mShownByMe").run {
                                isAccessible = true
                                set(dialog, true)
                            }
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                        // Both try blocks only print their failures, so the add still runs.
                        // commitAllowingStateLoss lets it go through after the activity's state is
                        // saved, where commit would throw.
                        manager.beginTransaction()
                            .add(dialog, "BindResultDialogTag")
                            .commitAllowingStateLoss()
                    }
                }
            }
            else -> fragment.apply {
                // Writes the negation of visible into visibleState: visible true gives false,
                // false gives true.
                viewModel.visibleState.value = !(viewModel.visible.value as Boolean)
            }
        }
    }
}
