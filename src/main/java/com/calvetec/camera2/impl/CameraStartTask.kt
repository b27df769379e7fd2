/*
 * Suspend entry point whose only action is calling presenter.resetState.
 */
package com.calvetec.camera2.impl

internal suspend fun cameraStartTask(presenter: CameraPresenter) {
    presenter.resetState()
}
