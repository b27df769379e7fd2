/*
 * Coroutine body that passes the upgrade start or stop flag to the activity's setUpgradeRunning
 * hook.
 */
package com.velronor.ble.upgrade

import kotlinx.coroutines.CoroutineScope

class UpgradeStateLambda(private val activity: FirmwareUpgradeActivity, private val isStart: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.setUpgradeRunning(isStart)
    }
}
