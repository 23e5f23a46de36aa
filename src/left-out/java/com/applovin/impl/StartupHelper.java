/*
 * Runs SDK startup work: one method starts a task on a new background thread, the other requests
 * the Google Play services app set ID and hands a successful result to a listener.
 */
package com.applovin.impl;

import android.content.Context;

import com.applovin.impl.sdk.SdkLogger;
import com.google.android.gms.appset.AppSet;

public abstract class StartupHelper {
    public static void warmUpProfile(Context context) {
        Thread startupThread = new Thread(new androidx.profileinstaller.i(context, 1));
        startupThread.start();
    }

    public static void initialize(Context context) {
        initAppSetId(context);
    }

    private static void initAppSetId(Context context) {
        SdkLogger.a(ContextHelper.b(context));
        // Looks the class up by name so the method returns early when the app set library is
        // absent.
        if (!ClassChecker.a("com.google.android.gms.appset.AppSet")) {
            return;
        }

        // Any throwable is swallowed so startup continues.
        try {
            AppSet.getClient(context).getAppSetIdInfo().addOnSuccessListener(new AppSetIdListener());
        } catch (Throwable ignore) {
        }
    }
}
