/*
 * Computes the color to draw for a surface at a given elevation. compositeOverlay returns the
 * color unchanged when the overlay is off, or when a_2.f(color, 255) differs from the theme
 * surface color. Otherwise it turns elevation divided by display density into an overlay fraction
 * and passes that fraction with overlayColor to ColorTools.layer. It may then add the accent
 * color, and it finally reapplies the input's own alpha. The Context constructor reads the flag,
 * the three colors and the density once; the second constructor takes them directly.
 */
package app.ui.elevation;

import colors.ColorTools;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.a_2;

import attrs.AttributeResolver;

public final class ElevationOverlay {
    /**
     * Both constants are percentages; the formula divides their result by 100 to get a fraction.
     */
    private static final float MAX_ELEVATION_OVERLAY_ALPHA_VALUE = 4.5f;
    private static final float MIN_ELEVATION_OVERLAY_ALPHA_VALUE = 2.0f;
    // Alpha component applied to the accent color overlay
    private static final int ROUNDED_VALUE = (int) Math.round(5.1000000000000005);
    private final float displayDensity;
    private final boolean overlayEnabled;
    private final int overlayAccentColor;
    private final int overlayColor;
    private final int surfaceColor;

    public ElevationOverlay(Context context) {
        this(AttributeResolver.resolveBoolean(context, 2130969095, false), ColorTools.resolveColor(context, 2130969094, 0), ColorTools.resolveColor(context, 2130969093, 0), ColorTools.resolveColor(context, 2130968904, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlay(boolean overlayEnabled, int overlayColor, int overlayAccentColor, int surfaceColor, float density) {
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.overlayAccentColor = overlayAccentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = density;
    }

    public int compositeOverlay(float elevation, int color) {
        float elevationOverlayAlpha;
        if (!this.overlayEnabled) {
            return color;
        }
        // Only colors whose a_2.f(color, 255) form equals surfaceColor get an overlay; any other
        // color is returned as given.
        int surfaceBackgroundColor = a_2.f(color, 255);
        if (surfaceBackgroundColor != this.surfaceColor) {
            return color;
        }
        float f = this.displayDensity;
        // A zero or negative density or elevation gives no overlay, which also keeps density out
        // of the divisor when it is zero.
        if (f <= 0.0f || elevation <= 0.0f) {
            elevationOverlayAlpha = 0.0f;
        } else {
            // Example with density 2 and elevation 8: 8/2 = 4, log1p(4) ≈ 1.609, times 4.5 ≈ 7.24,
            // plus 2 = 9.24, divided by 100 ≈ 0.092. The 1.0 cap applies only when the log term
            // reaches about 21.8.
            elevationOverlayAlpha = Math.min(((MAX_ELEVATION_OVERLAY_ALPHA_VALUE * ((float) Math.log1p(elevation / f))) + MIN_ELEVATION_OVERLAY_ALPHA_VALUE) / 100.0f, 1.0f);
        }
        // The input's alpha is saved before compositing and written back on the last line.
        int alpha = Color.alpha(color);
        int compositeOverlayColor = ColorTools.layer(elevationOverlayAlpha, a_2.f(color, 255), this.overlayColor);
        // The accent layer is added only when some elevation produced an overlay and an accent
        // color is configured as non-zero.
        if (elevationOverlayAlpha > 0.0f && this.overlayAccentColor != 0) {
            compositeOverlayColor = a_2.d(a_2.f(this.overlayAccentColor, ROUNDED_VALUE), compositeOverlayColor);
        }
        return a_2.f(compositeOverlayColor, alpha);
    }

    public boolean isOverlayEnabled() {
        return this.overlayEnabled;
    }
}
