package com.velronor.moment.solnenix

/** Dialog types and result keys of the take-same export screen (SolneNixStyleExportActivity). */
object TakeSampleStyleConstants {
    /** Delete the recorded shots of the moment. */
    const val DELETE_TSS_MOMENT = 0

    /** Leave the preview and go back to shooting/editing the shots. */
    const val DELETE_TSS_EDIT = 1

    /** The shot position handed back to the camera screen (the key it was launched with). */
    const val EXTRA_EXIT_CURRENT = "TSS.SHOT_GROUP_POSITION"

    /** Result code the camera screen's take-same result handler accepts (CameraCallbackHandler): the template and shot group go back to shooting. */
    const val RESULT_EDIT = 8913049
}
