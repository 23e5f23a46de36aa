/*
 * Configures the KoinApplication it receives. It enables Android logging, binds the app as the
 * Android context, then loads the supplied modules.
 */
package app.startup2

import com.quavivik.solromex.App
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module

class KoinStartupAction(
    @JvmField val app: App,
    @JvmField val modules: List<Module>
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Any other argument type throws ClassCastException.
        val application = p0 as KoinApplication

        application.androidLogger()

        application.androidContext(
            androidContext = app
        )

        application.koin.loadModules(
            modules = modules
        )
        return Unit
    }
}
