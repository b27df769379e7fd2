package sign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import api.ApiUrls
import com.calvetec.hohempro.activity.DeviceInfoActivity
import com.calvetec.hohempro.activity.ForgetPwdActivity
import com.velronor.ui.activity.SignActivity

/**
 * The sign pages' activity-level actions, in the order the sign navigation host takes them:
 * 0 back, 1 signed in (to the main page), 2 user agreement, 3 privacy policy, 4 device page,
 * 5 long click on the sign page, 6 forgot password.
 * The legal pages open in the browser; the device page is DeviceInfoActivity and forgot password
 * opens ForgetPwdActivity, as the logged-out landing page and the account screen open them; the
 * long click has no activity-level action.
 */
class SignAction(@JvmField val activity: SignActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            2 -> openPage(ApiUrls.userAgreementUrl)
            3 -> openPage(ApiUrls.privacyPolicyUrl)
            4 -> activity.startActivity(Intent(activity, DeviceInfoActivity::class.java))
            5 -> Unit
            6 -> activity.startActivity(Intent(activity, ForgetPwdActivity::class.java))
            else -> activity.finish()
        }
    }

    private fun openPage(url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(activity, url, Toast.LENGTH_SHORT).show()
        }
    }
}
