/*
 * Reads the ClientCallbackMessenger extra with the class-typed getParcelableExtra; the result is
 * null when the extra is absent.
 */
package com.singular.sdk.internal.InstallReferrer;

import android.content.Intent;
import android.os.Messenger;

public final class b_2 {

    public static Object a(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
