/*
 * Fills one of the host fragment's tab layouts when invoked with a value. Action 0 builds the
 * tlTopics tabs from a list of style models, and any other action builds the tlTemplates tabs from
 * one model's templates. Either way it then selects the tab whose index is stored in preferences.
 */
package com.velronor.moment.solnenix

import android.content.Context
import com.velronor.camera.bean.SolneNixStyleModel
import logging.PreferencesUtils

class TabSetupCallback(val host: SolneNixStyleSelectionFragment, val context: Context?, val action: Int) : (Any?) -> Unit {
    
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The unchecked cast admits null, but list!! below throws on it; an element of the
                // wrong type fails only when it is read.
                val list = value as List<SolneNixStyleModel>?
                val binding = host.viewBinding
                binding.tlTopics.removeAllTabs()
                for (idx in list!!.indices) {
                    val model = list[idx]
                    val tab = binding.tlTopics.newTab()
                    tab.setText(model.title)
                    // Tabs are appended unselected, so selection happens once after the loop.
                    // Example: with three models the tabs are indexed 0 to 2.
                    binding.tlTopics.addTab(tab, binding.tlTopics.tabCount, false)
                }
                if (binding.tlTopics.tabCount > 0) {
                    host.viewModel.run {
                        // A stored index outside 0 to tabCount-1 makes getTabAt return null, and
                        // that null goes to selectTab. context!! throws here only when tabs exist
                        // and context is null.
                        binding.tlTopics.selectTab(binding.tlTopics.getTabAt(PreferencesUtils.getIntPref(context!!, 0, "KEY_TSS_STYLE_INDEX")), true)
                    }
                }
            }
            else -> {
                // A null or non-`SolneNixStyleModel` value throws here.
                val model = value as SolneNixStyleModel
                val binding = host.viewBinding
                binding.tlTemplates.removeAllTabs()
                model.templates.forEachIndexed { idx, template ->
                    val tab = binding.tlTemplates.newTab()
                    tab.setText(template.title)
                    // Inserting at idx appends only because removeAllTabs emptied the layout
                    // first.
                    binding.tlTemplates.addTab(tab, idx, false)
                }
                if (binding.tlTemplates.tabCount > 0) {
                    host.viewModel.run {
                        binding.tlTemplates.selectTab(binding.tlTemplates.getTabAt(PreferencesUtils.getIntPref(context!!, 0, "KEY_TSS_TEMPLATE_INDEX")), true)
                    }
                }
            }
        }
    }
}
