package sign

import android.app.Activity
import android.widget.Toast
import com.jalsanor.gopro.R
import com.velronor.ui.activity.SignActivity

/**
 * The sign pages' activity-level actions, in the order the sign navigation takes them:
 * 0 register done, 1 forgot password, 2 Google sign-in, 3 Facebook sign-in, 4 back, 5 sign-up done, 6 sign-in done.
 * Third-party sign-in and the password-reset page are not part of this build: they only tell the user so.
 */
class SignAction(@JvmField val activity: SignActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 5, 6 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            1 -> Toast.makeText(activity, activity.getString(R.string.HH_Account_ForgetPassword), Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(activity, "Google sign-in is not available", Toast.LENGTH_SHORT).show()
            3 -> Toast.makeText(activity, "Facebook sign-in is not available", Toast.LENGTH_SHORT).show()
            else -> activity.finish()
        }
    }
}
