package com.google.android.gms.internal.measurement

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.ui.theme.AppColorScheme
import app.ui.theme.ThemeColors
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PtzSettingsBean
import com.velronor.settings.type.PtzSettingType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * App code that the shrinker placed in this package: the base of the video player's events and of
 * the text appearance font callbacks (x = font retrieval failed, y = font retrieved), plus helpers:
 * the current theme colours, blob (de)serialisation for the download table, gimbal version text and
 * shooting-style labels.
 */
abstract class x4 {

    /** The font could not be loaded; [reason] is the font request failure code. */
    open fun x(reason: Int) {
    }

    /** The font was loaded; [fromCache] tells whether it was resolved synchronously. */
    open fun y(typeface: Typeface, fromCache: Boolean) {
    }

    companion object {

        /** The app colour scheme provided by ThemeColors.ThemeContent. */
        @Composable
        @JvmStatic
        fun r(): AppColorScheme = ThemeColors.LocalColors.current

        /** The same scheme read through an explicit composer (lowered callers). */
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun r(composer: Composer): AppColorScheme = composer.consume(ThemeColors.LocalColors)

        /** Java-serialises a value into a blob; null stays null. */
        @JvmStatic
        fun E(value: Any?): ByteArray? {
            if (value == null) return null
            return try {
                val bytes = ByteArrayOutputStream()
                ObjectOutputStream(bytes).use { it.writeObject(value) }
                bytes.toByteArray()
            } catch (e: Exception) {
                Log.e("x4", "serialize failed: $e")
                null
            }
        }

        /** Reads a value written by [E]; null for a null or unreadable blob. */
        @JvmStatic
        fun F(blob: ByteArray?): Any? {
            if (blob == null) return null
            return try {
                ObjectInputStream(ByteArrayInputStream(blob)).use { it.readObject() }
            } catch (e: Exception) {
                Log.e("x4", "deserialize failed: $e")
                null
            }
        }

        /**
         * Version text of a gimbal info packet: three payload bytes after the 6-byte header, skipping
         * [offset] more, written as a number in groups of three digits (1, 9, 8 give 1,009,008), so
         * the dot-less version the firmware gates compare reads 1009008; the three parts are the ones
         * FirmwareUpgradeViewModel.checkVersion compares. The checksum byte is not read.
         */
        @JvmStatic
        fun q(offset: Int, packet: ByteArray): String {
            val start = 6 + offset
            val end = minOf(start + 3, packet.size - 2)
            val sb = StringBuilder()
            for (i in start until end) {
                val part = (packet[i].toInt() and 0xff).toString()
                if (sb.isNotEmpty()) sb.append(',').append(part.padStart(3, '0')) else sb.append(part)
            }
            return sb.toString()
        }

        /** Labels of the gimbal shooting styles (follow speed), in setting-value order 0..3. */
        @JvmStatic
        fun s(context: Context): Array<String> = arrayOf(
            context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleSlow),
            context.getString(R.string.HH_Camera_Setting_Gimbal_Normal),
            context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleMedium),
            context.getString(R.string.HH_Camera_Setting_Gimbal_ShootingStyleFast),
        )

        /**
         * Rows of the gimbal settings list with their titles, in PtzSettingType order; the
         * AI portrait orientation and save-preferences settings have no row, as in the settings
         * generator.
         */
        @JvmStatic
        fun t(context: Context): List<PtzSettingsBean> {
            val rows = ArrayList<PtzSettingsBean>()
            for (type in PtzSettingType.values()) {
                val title = when (type) {
                    PtzSettingType.WORKING_MODE -> R.string.HH_Camera_Setting_Gimbal_WorkMode
                    PtzSettingType.FOLLOW_SPEED -> R.string.HH_Camera_Setting_Gimbal_FollowSpeed
                    PtzSettingType.MOTOR_RESPONSE -> R.string.HH_Camera_Setting_Gimbal_MotorResponse
                    PtzSettingType.PITCH_TRACKING -> R.string.HH_Camera_Setting_Gimbal_TiltTrack
                    PtzSettingType.ROLL_AUTO_ROTATION -> R.string.HH_Camera_Setting_Gimbal_TurnScreen
                    PtzSettingType.BOOT_ORIENTATION -> R.string.HH_Camera_Setting_Gimbal_BootOrientation
                    PtzSettingType.CTR_AB_DURATION -> R.string.HH_Camera_Setting_Gimbal_ABMoveTime
                    PtzSettingType.CTR_LCP_ROTATION_SPEED -> R.string.HH_Camera_Setting_Gimbal_InceptionSpeed
                    PtzSettingType.LEFT_RIGHT_JOYSTICK -> R.string.HH_Camera_Setting_Gimbal_AboutControl
                    PtzSettingType.LR_JOYSTICK_REVERSE -> R.string.HH_Camera_Setting_Gimbal_PanReverse
                    PtzSettingType.LR_JOYSTICK_SPEED -> R.string.HH_Camera_Setting_Gimbal_PanSpeed
                    PtzSettingType.UD_JOYSTICK_REVERSE -> R.string.HH_Camera_Setting_Gimbal_TiltReverse
                    PtzSettingType.UD_JOYSTICK_SPEED -> R.string.HH_Camera_Setting_Gimbal_TiltSpeed
                    PtzSettingType.TILT_SMALL_ADJUSTMENT -> R.string.HH_Camera_Setting_Gimbal_TiltTuning
                    PtzSettingType.ROLL_SMALL_ADJUSTMENT -> R.string.HH_Camera_Setting_Gimbal_RollTuning
                    PtzSettingType.PAN_SMALL_ADJUSTMENT -> R.string.HH_Camera_Setting_Gimbal_PanTuning
                    PtzSettingType.GIMBAL_BEEP -> R.string.HH_Camera_Setting_Gimbal_Sound
                    PtzSettingType.AUTO_CALIBRATION -> R.string.HH_Camera_Setting_Gimbal_Calibration
                    PtzSettingType.RESTORE_SETTINGS -> R.string.HH_Camera_Setting_Gimbal_Reset
                    PtzSettingType.AI_MINOR_ADJUSTMENTS -> R.string.HH_Camera_Setting_Gimbal_AiCalibration
                    PtzSettingType.RESTORE_AI_SETTINGS -> R.string.HH_Camera_Setting_Gimbal_RestoreAI
                    PtzSettingType.AI_PORTRAIT_ORIENTATION, PtzSettingType.SAVE_PREFERENCES -> null
                } ?: continue
                rows.add(PtzSettingsBean(type, context.getString(title)))
            }
            return rows
        }

        /** Analytics event of a notification; no analytics library is bundled, so it is only logged. */
        @JvmStatic
        fun w(extras: Bundle, event: String) {
            Log.d("FirebaseMessaging", "Unable to log event $event: analytics library is missing")
        }
    }
}
