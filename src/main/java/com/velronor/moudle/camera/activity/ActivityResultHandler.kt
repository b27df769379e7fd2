package com.velronor.moudle.camera.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import compat.CompatUtils

/**
 * Results of activities the camera screen starts. Kind 0: the take-same-style picker returns the
 * chosen template and shot group, which go to the screen's template view model.
 */
class ActivityResultHandler(
    private val kind: Int,
    private val activity: CameraActivityKt,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind != 0 || result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val template = CompatUtils.getParcelableExtra(data, "TSS.TEMPLATE", SolneNixStyleTemplate::class.java)
        val shotGroup = CompatUtils.getParcelableExtra(data, "TSS.SHOT_GROUP", SolneNixStyleShotGroup::class.java)
        if (template == null || shotGroup == null) return
        activity.solneNixTemplate = template
        activity.solneNixShotGroup = shotGroup
        activity.mCurrentIndex = data.getIntExtra("TSS.SHOT_GROUP_POSITION", -1)
        activity.solneNixStyleTemplateVM.template.value = template
        activity.solneNixStyleTemplateVM.shotGroup.value = shotGroup
    }
}
