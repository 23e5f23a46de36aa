/*
 * Defers one static call to run time: the constructor only stores kind, target and argument, and
 * run casts both objects to the types that kind needs before calling. Because the casts happen
 * only in run, a mismatched pair fails there with ClassCastException, not at construction.
 */
package com.quavivik.solromex.features.details;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.impl.c40;
import com.yandex.mobile.ads.impl.if2;

/**
 * Runs one of several unrelated tasks, chosen by {@code kind}, with a target and an argument.
 */
public final class DetailsTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DetailsTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 selects a bottom tab in DetailsFragment; kinds 1 to 3 and every other value go to
        // ad SDK helpers, so an unknown kind takes the if2 path.
        switch (this.kind) {
            case 0:
                DetailsFragment.selectBottomTab((DetailsFragment) this.target, (TabLayout.e_2) this.argument);
                return;
            case 1:
                com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) this.target, (adplatform.PlatformData) this.argument);
                return;
            case 2:
                com.vungle.ads.internal.util.a_2.b((Context) this.target, (com.vungle.ads.internal.util.a_2) this.argument);
                return;
            case 3:
                c40.a_2.c((c40.a_2) this.target, (c40) this.argument);
                return;
            default:
                if2.a_2.a((if2.a_2) this.target, (String) this.argument);
                return;
        }
    }
}
