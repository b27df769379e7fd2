package com.velronor.moment.solnenix

import android.content.Context
import com.google.gson.Gson
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import media.SampleVideoHelper
import java.io.File
import java.io.FileReader

/** Reads a template's shot group from its local json (the file SelectTemplateCoroutine saves). */
class ShotGroupRepository {

    /** The stored shot group, or null when the file is missing or cannot be parsed. */
    fun loadShotGroup(context: Context, template: SolneNixStyleTemplate): SolneNixStyleShotGroup? {
        val file = SampleVideoHelper.getLocalShotGroupFile(context, template)
        if (!file.exists()) {
            return null
        }
        return try {
            FileReader(file).use { Gson().fromJson(it, SolneNixStyleShotGroup::class.java) }
                ?.also { it.savePath = file.absolutePath }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /** Deletes the recorded video of every shot and saves the group without them. */
        @JvmStatic
        fun deleteShotVideos(shotGroup: SolneNixStyleShotGroup) {
            shotGroup.storyboards?.forEach { shot ->
                shot.videoPath?.let { File(it).delete() }
                shot.videoPath = null
            }
            shotGroup.saveToLocal()
        }
    }
}
