/*
 * Suspends until the consent manager's init status turns true, returning at once if it already is,
 * and then reports success; failures are never returned as a result.
 */
package app.ads2

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.sheet.ResultWrapper

internal suspend fun PhConsentManager.waitForInitComplete(): ResultWrapper<Unit> {
    return coroutineScope {
        val initProcess = async {
            if (!initStatus.value) {
                initStatus.first { it }
            }
            return@async true
        }
        awaitAll(initProcess)
        ResultWrapper.Success(Unit)
    }
}
