/*
 * Bundles three callbacks chosen by kind, with the other fields cast per branch. Kind 0 finishes a
 * filter download, kind 1 forwards a vertical drag together with the chosen preset, and any other
 * kind resolves a tap on annotated text into one of two click handlers.
 */
package com.velronor.camera.view

import android.content.Context
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.beauty.FilterDownloadState
import com.velronor.camera.view.beauty.FilterItemViewHolder
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.velronor.moudle.camera.R
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

class MultiActionLambda(
    val kind: Int,
    val owner: Any?,
    val context: Any?,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val downloaded = value as Boolean
                // Success stores 16387; failure shows the no-network toast and returns the state
                // to 16385 with the job cleared, so binding the item again can restart the
                // download.
                val downloadStateValue = if (downloaded) 16387 else {
                    ToastUtils.showToastRes((context as BeautyPanelController).activity, R.string.HH_Public_NoNetwork, 0)
                    16385
                }
                val downloadState = owner as FilterDownloadState
                downloadState.state = downloadStateValue
                downloadState.downloadJob = null
                val holder = first as FilterItemViewHolder
                if (holder.filterId == (second as RemoteFilterItem).id) {
                    holder.updateDownloadState(downloadState.state)
                }
            }
            1 -> {
                val action = (value as Offset).y
                val material = (context as MutableFloatState).floatValue
                val style = (second as MutableIntState).intValue
                // The int state indexes the list of pairs and must be within its bounds; the
                // function receives the offset's y, the float value, true and the pair's first
                // element, in that order.
                val selectedOption = (first as List<Pair<*, *>>)[style]
                val selectedPreset = selectedOption.first
                val styleIntensity = owner as (Any?, Any?, Any?, Any?) -> Any?
                styleIntensity(action, material, true, selectedPreset)
            }
            else -> {
                val position = value as Int
                // Only annotations covering exactly the tapped offset are read and the first is
                // used; text matching neither string resource, or no annotation at all, does
                // nothing.
                val textRange = (owner as AnnotatedString).getStringAnnotations(position, position).firstOrNull()
                if (textRange != null) {
                    val text = textRange.item
                    val context = this.context as Context
                    if (text == context.getString(com.jalsanor.gopro.R.string.HH_Me_Setting_PrivacyPolicy)) {
                        val onPrivacyPolicy = this.first as () -> Unit
                        onPrivacyPolicy.invoke()
                    } else if (text == context.getString(com.jalsanor.gopro.R.string.HH_Me_Setting_UserAgreement)) {
                        val onUserAgreement = this.second as () -> Unit
                        onUserAgreement.invoke()
                    }
                }
            }
        }
    }
}
