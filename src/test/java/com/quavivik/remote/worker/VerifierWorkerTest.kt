package com.quavivik.remote.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerifierWorkerTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    private fun verifierState(activity: android.app.Activity): WorkInfo.State? =
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork("VerifierWorker").get().firstOrNull()?.state

    // MainActivity queues the worker at its start; WorkManager runs it through the app's worker
    // factory, and the backend accepts the device only with its push token.
    @Test fun theDeviceTokenIsRegisteredAtStart() {
        PreferencesUtils.fcmToken = "device-token-1"
        val activity = AppHost.launch().get()
        assertTrue(AppHost.waitFor(30_000) { verifierState(activity) == WorkInfo.State.SUCCEEDED })
    }
}
