/*
 * Handles tab selection for style and template pickers, and saves each choice in preferences. Kind
 * 0 picks a style: it saves the index and publishes the chosen style model through downloadStatus.
 * Any other kind picks a template and reads downloadStatus, so a style must already be selected or
 * the template tab does nothing. A template pick publishes the template through exportStatus and
 * starts at most one loading coroutine per template id.
 */
package com.velronor.moment.solnenix

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleModel
import android.util.Log
import kotlinx.coroutines.launch
import listener.OnTabSelectListener
import logging.PreferencesUtils

class VersionUpgradeDialog(
    val host: SolneNixStyleSelectionFragment,
    val context: Context?,
    val kind: Int
) : OnTabSelectListener {

    override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
        when(kind) {
            0 ->{
                if (tab != null) {
                    val viewModel = host.viewModel
                    // A null context throws here, so these tabs need the listener to be built with
                    // a context.
                    val ctx = context!!
                    val position = tab.position
                    // Changing style resets the saved template to 0. For example, a stored style 2
                    // and tab 3 saves 3 and template 0, while reselecting tab 2 leaves both values
                    // as they are.
                    if (position != PreferencesUtils.getIntPref(ctx,0,"KEY_TSS_STYLE_INDEX")) {
                        PreferencesUtils.putIntPref(ctx,position,"KEY_TSS_STYLE_INDEX")
                        PreferencesUtils.putIntPref(ctx,0,"KEY_TSS_TEMPLATE_INDEX")
                    }
                    val position2 = tab.position
                    // A null or shorter storyboard list skips the view-model update, although the
                    // preference has already been written.
                    val models = viewModel.storyboards.value as List<*>?
                    if (models != null && models.size > position2) {
                        viewModel.selectedIndex.value = position2
                        // Every style selection resets the template page to the first one.
                        viewModel.currentPage.value = 0
                        val model = models[position2] as SolneNixStyleModel
                        viewModel.downloadStatus.value = model
                    }
                }
            }
            else ->{
                if (tab != null) {
                    val viewModel = host.viewModel
                    val ctx = context!!
                    val position = tab.position
                    // The index is saved before the bounds check, so an index past the end of the
                    // template list is still stored.
                    PreferencesUtils.putIntPref(ctx,position,"KEY_TSS_TEMPLATE_INDEX")
                    val position2 = tab.position
                    val currentTopic = viewModel.downloadStatus
                    a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: _currentTopic.value = ${currentTopic.value}")
                    val topic = currentTopic.value as SolneNixStyleModel?
                    if (topic != null) {
                        a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: templates = ${topic.templates}")
                        if (topic.templates.size > position2) {
                            viewModel.currentPage.value = position2
                            val model = topic.templates[position2]
                            a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: template = $model")
                            // A template without audioAddress is never published to exportStatus,
                            // but its loading still starts below.
                            if (model.audioAddress == null) {
                                a4_2.n("SolneNixStyleSelViewModel", "selectTemplate: why audioAddress is null?")
                                RuntimeException("audioAddress is null").printStackTrace()
                            } else {
                                viewModel.exportStatus.value = model
                            }
                            val downloadedFiles = viewModel.downloadedFiles
                            // Keying jobs by template id means that selecting the same template
                            // again only logs a warning instead of loading its data a second time.
                            if (!downloadedFiles.containsKey(model.id)) {
                                val job = viewModel.viewModelScope.launch {
                                    SelectTemplateCoroutine(ctx, model, viewModel).run()
                                }
                                // The job is recorded right after launch, so any later selection
                                // of this id sees the key.
                                downloadedFiles[model.id] = job
                            } else {
                                Log.w("SolneNixStyleSelViewModel", "selectTemplate: template shot json loading!!!")
                            }
                        }
                    }
                }
            }
        }
    }
}
