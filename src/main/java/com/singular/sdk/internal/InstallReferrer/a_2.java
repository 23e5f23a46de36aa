/*
 * Static helpers around newer Android APIs: a() wraps a fixed flag value in ResolveInfoFlags, and
 * b() builds a BoringLayout. b() takes fallbackLineSpacing before ellipsize but passes it last, in
 * the order the constructor expects.
 */
package com.singular.sdk.internal.InstallReferrer;

import android.content.pm.PackageManager;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class a_2 {

    public static PackageManager.ResolveInfoFlags a() {
        return PackageManager.ResolveInfoFlags.of(131072L);
    }

    public static BoringLayout b(CharSequence text, TextPaint paint, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
}
