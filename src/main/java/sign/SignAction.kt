package sign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import api.ApiUrls
import com.jalsanor.gopro.R
import com.velronor.ui.activity.SignActivity

/**
 * The sign pages' activity-level actions, in the order the sign navigation host takes them:
 * 0 back, 1 signed in (to the main page), 2 user agreement, 3 privacy policy, 4 device page,
 * 5 long click on the sign page, 6 forgot password.
 * The legal pages open in the browser; the password-reset page is not part of this build, so it
 * only tells the user so; the long click has no activity-level action.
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
            5 -> Unit
            6 -> Toast.makeText(activity, activity.getString(R.string.HH_Account_ForgetPassword), Toast.LENGTH_SHORT).show()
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
