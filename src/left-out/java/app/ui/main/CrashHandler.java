/*
 * Keeps one MainActivity for the handler's lifetime. Each uncaught throwable on a thread using
 * this handler reaches MainActivity.handleUncaughtException along with that activity and the
 * thread.
 */
package app.ui.main;

import com.quavivik.solromex.main.MainActivity;

// Lambda / Callback Bridge class
// Forwards uncaught exceptions to MainActivity.
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final MainActivity activity;

    public CrashHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        MainActivity.handleUncaughtException(activity, thread, throwable);
    }
}
