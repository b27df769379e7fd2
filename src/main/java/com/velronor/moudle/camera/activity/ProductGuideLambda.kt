/*
 * Decides whether to show the beginner product guide and, if so, switches to the video pattern and
 * places a BeginnerGuideFragment in the guide container. The checks run in order: protocol support
 * first, then a stored flag. The flag is written before the guide is shown, so any later call
 * returns early. The fragment is built once, kept on activity.guideFragment, and attached with a
 * replace transaction.
 */
package com.velronor.moudle.camera.activity

import android.os.Bundle
import app.bluetooth2.BleScannerHolder
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import logging.PreferencesUtils
import androidx.fragment.app.FragmentManager

/**
 * Lambda to handle product guide check, display, and fragment management.
 */
class ProductGuideLambda(private val activity: CameraActivityKt) {
    operator fun invoke() {
        a4_2.n("CameraActivityKt", "checkNeedToShowProductGuide: E")

        val deviceVersion = BleScannerHolder.instance.protocolState
        val isSupportProductTutorial = deviceVersion.hasProductGuide()
        // Defaults to false when the key is absent, so the guide path runs whenever the protocol
        // supports it and nothing has been stored yet.
        val isProductTutorialFirstRun = activity.getSensorHelper().getBoolean("KEY_IS_V3_TUTORIAL_FIRST_RUN", false)

        a4_2.n("CameraActivityKt", "checkNeedToShowProductGuide: isSupportProductTutorial = $isSupportProductTutorial, isProductTutorialFirstRun = $isProductTutorialFirstRun")

        if (!isSupportProductTutorial || isProductTutorialFirstRun) {
            a4_2.n("CameraActivityKt", "checkNeedToShowProductGuide: X")
            return
        }

        // The flag is set even when deviceType below matches none of the listed values, so those
        // devices only get the pattern switch and never see the guide.
        activity.applyPattern(PatternType.VIDEO)
        activity.getSensorHelper().putBoolean("KEY_IS_V3_TUTORIAL_FIRST_RUN", true)

        val deviceType = deviceVersion.deviceType
        if (deviceType == 20 || deviceType == 22 || deviceType == 23) {
            activity.showOverlayLayout()

            if (activity.guideFragment == null) {
                // Landscape and reverse landscape pass rotation 0; every other orientation passes
                // 270.
                val orientation = if (activity.orientationType == OrientationType.LANDSCAPE ||
                    activity.orientationType == OrientationType.REVERSE_LANDSCAPE
                ) {
                    0
                } else {
                    270
                }
                UiAudioHelper.getInstance()
                // The notch padding is read only when IS_HAS_NOTCH is set; otherwise the fragment
                // gets 0.
                val statusBarPadding = if (PreferencesUtils.getBooleanPref(activity, "IS_HAS_NOTCH", false)) {
                    PreferencesUtils.getIntPref(activity, 0, "IS_HAS_NOTCH_SAFE_TOP")
                } else {
                    0
                }
                val guideFragment = BeginnerGuideFragment()
                val args = Bundle()
                args.putInt("KEY_PARAMS_ROTATION", orientation)
                args.putInt("KEY_PARAMS_STATUS_BAR_PADDING", statusBarPadding)
                guideFragment.arguments = args
                guideFragment.stepListener = BeginnerGuideListener(activity)
                activity.guideFragment = guideFragment
            }

            val guideFrag = activity.guideFragment
            // A failing commit, such as one made after state is saved, is printed and skipped; the
            // flag stays written, so the guide is not retried.
            try {
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.ac_fl_beginner_guide, guideFrag!!)
                transaction.commit()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        a4_2.n("CameraActivityKt", "checkNeedToShowProductGuide: X")
    }
}
