package presenter

/** What the camera presenter tells its screen about a recording: it stopped, and where it was saved. */
interface CameraViewCallback {
    fun onRecordStopped()

    fun setOutPutPath(saveFilePath: String)
}
