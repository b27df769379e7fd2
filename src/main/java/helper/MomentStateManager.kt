package helper

/** Process-wide flag telling whether the camera screen is in a moment (guided shot) mode. */
class MomentStateManager private constructor() {
    @Volatile
    var isMomentMode: Boolean = false
        private set

    fun setMomentMode(enabled: Boolean) {
        isMomentMode = enabled
    }

    companion object {
        private val INSTANCE = MomentStateManager()

        @JvmStatic
        fun getInstance(): MomentStateManager = INSTANCE
    }
}
