/*
 * Adds the controller's deferred category to the filter state list only when that list is empty,
 * so repeated calls do not stack copies.
 */
package com.velronor.camera.view

import com.velronor.camera.bean.RemoteFilterCategory

class DefaultCategoryLoader(private val controller: BeautyPanelController) {

    suspend fun load() {
        if (this@DefaultCategoryLoader.controller.beautyFilterViewState.remoteFilterCategoryList.isEmpty()) {
            val cat = this@DefaultCategoryLoader.controller.deferredValue.value as RemoteFilterCategory
            this@DefaultCategoryLoader.controller.beautyFilterViewState.remoteFilterCategoryList.run {
                add(cat)
            }
        }
    }
}
