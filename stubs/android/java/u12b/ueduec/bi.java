// Stand-in for u12b.ueduec.bi, an unknown outside hook that no registry serves: a no-op so the activity starts.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {
    }

    /** Called at the start of MainActivity.onCreate; does nothing. */
    public static void b(Activity activity) {
    }
}
