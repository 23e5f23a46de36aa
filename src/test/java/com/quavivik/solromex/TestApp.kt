package com.quavivik.solromex

import android.annotation.SuppressLint
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.coroutineScope
import androidx.work.impl.WorkManagerImpl
import com.quavivik.solromex.widgets.lifecycle.ForeverStartLifecycleOwner
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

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
        // WidgetDataReceiver, an object, keeps the clients of the start that first used it: they get new threads
        clients.forEach { executorService.set(it.dispatcher, null) }
        super.onCreate()
    }

    override fun beforeTest(method: Method?) = Unit
    override fun prepareTest(test: Any?) = Unit

    /**
     * The test's process ends here, as a process's end would stop its threads: requests and work
     * left running read the device's settings after Robolectric reset them (an NPE on an OkHttp
     * thread) or ran a worker through a stopped Koin ("No root scope").
     */
    @SuppressLint("RestrictedApi")
    override fun afterTest(method: Method?) {
        // MainActivity installs a crash handler that ends the process (System.exit): it must not
        // end the test JVM for what the teardown interrupts, and a new process would not have it
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
        val workManager = WorkManagerImpl.getInstance()
        workManager?.cancelAllWork()?.result?.get(30, TimeUnit.SECONDS)
        val widgetLoads = ForeverStartLifecycleOwner.lifecycle.coroutineScope.coroutineContext.job
        widgetLoads.cancelChildren()
        GlobalContext.getOrNull()?.let { koin ->
            clients += listOf("internal_client", "external_client").mapNotNull { koin.getOrNull<OkHttpClient>(named(it)) }
        }
        clients.forEach { it.dispatcher.cancelAll(); it.dispatcher.executorService.stop() }
        val end = System.currentTimeMillis() + 30_000
        while ((widgetLoads.children.any() || workManager?.workTaskExecutor?.serialTaskExecutor?.hasPendingTasks() == true) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        stopKoin()
        // WorkManager.initialize keeps an instance it made once: the next start makes a new one
        workManager?.run {
            (configuration.executor as ExecutorService).stop()
            (configuration.taskExecutor as ExecutorService).stop()
            workDatabase.close()
        }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun ExecutorService.stop() {
        shutdown()
        awaitTermination(30, TimeUnit.SECONDS)
    }

    private companion object {
        val processHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        val clients = mutableSetOf<OkHttpClient>()
        val executorService = Dispatcher::class.java.getDeclaredField("executorServiceOrNull").apply { isAccessible = true }
    }
}
