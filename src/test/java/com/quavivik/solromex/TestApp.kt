package com.quavivik.solromex

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric starts this in place of App for every test (a "Test" class beside the application
 * class): the app starts as it does on a device, and what it leaves in static state (Koin's
 * context, WorkManager's instance, MainActivity's crash handler) is cleared after each test, as a
 * new process would.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun onCreate() {
        // A device always has an ANDROID_ID (the app's requests carry it); Robolectric's is unset.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        super.onCreate()
    }

    override fun beforeTest(method: Method?) = Unit
    override fun prepareTest(test: Any?) = Unit

    @SuppressLint("RestrictedApi")
    override fun afterTest(method: Method?) {
        // A request still running would read the device's settings after Robolectric resets them
        GlobalContext.getOrNull()?.let { koin ->
            val clients = listOf("internal_client", "external_client").mapNotNull { koin.getOrNull<OkHttpClient>(named(it)) }
            clients.forEach { it.dispatcher.cancelAll() }
            val end = System.currentTimeMillis() + 5_000
            while (clients.any { it.dispatcher.runningCallsCount() > 0 } && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        stopKoin()
        // WorkManager.initialize reuses the default instance, with the last test's Koin in its worker factory
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // MainActivity installs a crash handler that ends the process; a new process would not have it
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
    }

    private companion object {
        val processHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    }
}
