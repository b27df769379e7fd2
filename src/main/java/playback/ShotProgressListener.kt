package playback

/**
 * Link from the take-same shot playback ([fragment]) back to the camera screen ([target]). It keeps
 * the shot the user should take next (-1 when none is missing) and whether every shot has a video.
 */
open class ShotProgressListener(@JvmField val target: Any?, @JvmField val fragment: Any?) {
    @JvmField
    var nextShotIndex = -1
    @JvmField
    var allShotsTaken = false

    open fun onNextShotChanged(nextIndex: Int, allTaken: Boolean) {
        nextShotIndex = nextIndex
        allShotsTaken = allTaken
    }
}
