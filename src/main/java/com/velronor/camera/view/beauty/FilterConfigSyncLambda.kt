/*
 * Posts the cached filter categories first and then fetches remote ones, dropping categories with
 * no materials before each post. Errors from reading, fetching and writing are swallowed by
 * runCatching.
 */
package com.velronor.camera.view.beauty

import com.velronor.camera.bean.RemoteFilterResult
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * 拉取远端滤镜配置：先展示本地缓存，再网络刷新；列表不同则覆盖 UI 并写回缓存文件。
 */
internal suspend fun syncFilterConfig(vm: BeautyFilterViewModel, cache: File) {
    val cached = runCatching {
        if (cache.exists()) InputStreamReader(FileInputStream(cache), Charsets.UTF_8).use { vm.gson.fromJson(it, RemoteFilterResult::class.java) } else null
    }.getOrNull()
    cached?.list?.takeIf { it.isNotEmpty() }?.let { list ->
        vm.categories.postValue(list.filter { it.materials.isNotEmpty() })
    }
    val remote = runCatching { vm.remoteFilterService.getRemoteFilters().data }.getOrNull()
    val remoteList = remote?.list?.takeIf { it.isNotEmpty() } ?: return
    // If the remote list equals the cached one (compared with ==), the second post and the cache
    // write are both skipped.
    if (remoteList == cached?.list) return
    vm.categories.postValue(remoteList.filter { it.materials.isNotEmpty() })
    runCatching {
        cache.writeText(vm.gson.toJson(RemoteFilterResult(remoteList)))
    }
}
