/*
 * Reconciles a template's shot group between the copy on disk and the one fetched from the
 * service, then publishes the result to the view model's previewStatus. If the local file exists
 * but can't be parsed, it is deleted and replaced by the remote copy. If it differs from the
 * remote, the remote inherits each shot's videoPath by index and is saved over it. Otherwise the
 * parsed local copy is kept. When no local file exists, the result is published only if the view
 * model's current template still has the same id, and the template id is always removed from
 * downloadedFiles at the end.
 */
package com.velronor.moment.solnenix

import android.content.Context
import com.google.android.gms.internal.measurement.a4_2
import com.google.gson.Gson
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import media.SampleVideoHelper
import java.io.File
import java.io.FileReader

class SelectTemplateCoroutine(
    private val context: Context,
    private val template: SolneNixStyleTemplate,
    private val viewModel: SolneNixStyleViewModel
) {
    suspend fun run() {
        try {
            val local: File = SampleVideoHelper.getLocalShotGroupFile(context, template)
            val remote = viewModel.solneNixStyleService.fetchShotGroup(template.fileAddress)

            a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: local = $local; remoteShotGroup = $remote")
            a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: local.exists() = ${local.exists()}")
            val solneNixStyleShotGroup = if (local.exists()) {
                try {
                    FileReader(local).use { Gson().fromJson(it, SolneNixStyleShotGroup::class.java) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else null
            a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: solneNixStyleShotGroup = $solneNixStyleShotGroup")
            var shotGroup: SolneNixStyleShotGroup? = remote
            if (local.exists() && solneNixStyleShotGroup == null) {
                // 可能文件破损了
                local.delete()
                remote.savePath = local.absolutePath
                remote.saveToLocal()
            } else if (remote != solneNixStyleShotGroup) {
                // 1. inherit local video path
                remote.storyboards?.forEachIndexed { index, shot ->
                    shot.videoPath = solneNixStyleShotGroup?.storyboards?.getOrNull(index)?.videoPath
                }
                // 2. save to local
                remote.savePath = local.absolutePath
                // The saved copy carries the local video paths matched by position: remote shot 2
                // takes local shot 2's videoPath, and a remote shot with no local counterpart gets
                // null.
                remote.saveToLocal()
            } else {
                // Equal copies keep the parsed local object, so its video paths reach the preview
                // unchanged.
                shotGroup = solneNixStyleShotGroup
            }
            if (local.exists()) {
                viewModel.previewStatus.value = shotGroup
            } else {
                // 可能用户已经切换 template, 而之前的回调才触发
                val currentTemplate = viewModel.exportStatus.value as SolneNixStyleTemplate?
                if (currentTemplate != null) {
                    a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: currentTemplate.id = ${currentTemplate.id}; template.id = ${template.id}")
                    if (currentTemplate.id == template.id) {
                        viewModel.previewStatus.value = shotGroup
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sits outside the try, so the id is cleared even when fetching, parsing or saving throws.
        viewModel.downloadedFiles.remove(template.id)
    }
}
