/*
 * Refreshes the cached style list by fetching it from the service. Only when the response code is
 * 200 and its data differs from the cached result passed in does it replace the JSON cache file in
 * the solnenix directory and post a copy of the new list to the view model's storyboards. Any
 * exception on this path is printed and a failure toast is shown through the given scope.
 */
package com.velronor.moment.solnenix

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.velronor.camera.bean.SolneNixStyleResult
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SolneNixCacheUpdater(private val viewModel: SolneNixStyleViewModel, private val cacheResult: SolneNixStyleResult?, private val context: Context) {

    suspend fun run(scope: CoroutineScope) {
        kotlin.runCatching {
            val httpResponse = viewModel.solneNixStyleService.fetchSolneNixStyleList()
            if (httpResponse.code == 200) {
                httpResponse.data?.let { remoteSolneNixStyleResult ->
                    if (remoteSolneNixStyleResult != cacheResult) {
                        Log.d("SolneNixStyleSelViewModel", "refreshSolneNixStyleList: update cache!")

                        // remove cache
                        val cacheDir = FilePathUtils.getOrCreateDir(context, "solnenix")
                        val cacheFile = File(cacheDir, "SolneNixStyleResult.json")
                        if (cacheFile.exists()) {
                            cacheFile.delete()
                        }

                        // update cache
                        val json = Gson().toJson(remoteSolneNixStyleResult)
                        cacheFile.writeText(json)
                        // update new result
                        val newList = ArrayList(remoteSolneNixStyleResult.list)
                        viewModel.storyboards.postValue(newList)
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
            // The toast is launched on Dispatchers.Main because it touches the UI, while run
            // itself may execute off the main thread, which is also why storyboards is updated
            // with postValue.
            scope.launch(Dispatchers.Main) { showResponseFailToast(context) }
        }
    }

}
