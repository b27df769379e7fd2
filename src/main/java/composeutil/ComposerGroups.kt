package composeutil

import androidx.compose.runtime.Composer

/** Group bookkeeping shared by the lowered navigation composables. */
object ComposerGroups {

    /**
     * Closes the current replace group, opens the next one under [key] and tells whether
     * [instance] changed since the last composition. Every call site passes false for [inline],
     * which does not change the result.
     */
    @JvmStatic
    fun restartGroupChanged(composer: Composer, inline: Boolean, key: Int, instance: Any?): Boolean {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.changedInstance(instance)
    }
}
