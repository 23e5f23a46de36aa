package app.startup3;

import android.content.Context;

/**
 * <p>
 * Initializing class
 * </p>
 */
public final class Initializer {

    private static InitializerImpl impl = new InitializerImpl();

    /**
     * Client-facing method to invoke initialization of this app service
     *
     * @param context - application context
     */
    public static void init(Context context) {
        Context applicationContext = context.getApplicationContext();
        impl.initialize(applicationContext);
    }

    /**
     * Checks to see if this app service is initialized
     *
     * @return true if the app service is initialized
     */
    public static boolean isInitialized() {
        return impl.isInitialized();
    }
}
