package mode

import android.content.Context
import android.os.Handler
import app.util.AppHelper
import com.velronor.moudle.camera.ByteCommandTask
import logging.PreferencesUtils

/**
 * Builds and sends the gimbal's work-mode frame (course mark, pitch mark, work mode, style) when
 * the user picks which axis follows.
 */
object FollowModeHelper {

    /** The work-mode frame for the given mode, with the axis marks and style stored in the prefs. */
    @JvmStatic
    fun buildModeCommand(context: Context, workMode: Int): ByteArray {
        val prefs = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
        val courseMark = prefs.getInt("COURS_MARK", -1)
        val pitchMark = prefs.getInt("PITCH_MARK", -1)
        val style = prefs.getInt("STEADY_STYLE", 0)
        return AppHelper.buildRawCommand(
            byteArrayOf(courseMark.toByte(), pitchMark.toByte(), workMode.toByte(), style.toByte())
        )
    }

    /**
     * Makes the roll axis the marked one: the pitch mark is set instead of the course mark, the
     * mode frame goes out after 80 ms and a status query after 150 ms, as for the heading axis.
     */
    fun applyRollMode(context: Context, handler: Handler) {
        PreferencesUtils.putIntPref(context, 0, "COURS_MARK")
        PreferencesUtils.putIntPref(context, 1, "PITCH_MARK")
        handler.postDelayed(ByteCommandTask(buildModeCommand(context, 2), 7), 80L)
        val statusCommand = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), 0x84.toByte())
        handler.postDelayed(ByteCommandTask(statusCommand, 8), 150L)
    }
}
