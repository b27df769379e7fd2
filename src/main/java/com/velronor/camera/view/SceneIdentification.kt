package com.velronor.camera.view

/** The scene the camera's scene detection renders for; a picked filter switches it by its style's scene id. */
object SceneIdentification {
    @Volatile
    var currentScene: Int = 0
        private set

    @JvmStatic
    fun switchScenes(sceneId: Int) {
        currentScene = sceneId
    }
}
