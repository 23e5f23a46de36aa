/*
 * Runs one-time app setup: it checks that the context is non-null, stores it in ContextHolder,
 * registers activity lifecycle callbacks, then runs ContextSetup and starts ContextTracker.
 */
package app.startup3;

import app.coroutines.NullChecks;
import app.setup.ContextSetup;
import app.tracking.ActivityCallbacks;
import app.tracking.ContextHolder;
import app.tracking.ContextTracker;

import android.app.Application;
import android.content.Context;

/**
 * <p>
 * Initializing implementation class
 * </p>
 */
final class InitializerImpl {

    private boolean initialized;

    /**
     * Performs internal initialization of this app service
     */
    void initialize(Context appContext) {
        NullChecks.check(appContext, "Application Context cannot be null");
        if (!initialized) {
            // The flag is set before any step runs, so a later call skips setup even if a step
            // below threw.
            initialized = true;

            ContextHolder.getInstance().setContext(appContext);

            ActivityCallbacks applicationCallbacks = ActivityCallbacks.getInstance();
            // Callbacks are registered only when the context is an Application; any other Context
            // skips this step but still runs the rest.
            if (appContext instanceof Application) {
                ((Application)appContext).registerActivityLifecycleCallbacks(applicationCallbacks);
            }

            ContextSetup.init(appContext);

            ContextTracker.getInstance().start(appContext);
        }
    }

    /**
     * Returns {@code true} if the application is initialized
     */
    boolean isInitialized() {
        return initialized;
    }

}
