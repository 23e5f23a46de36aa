// Stand-in for BlurView (eightbitlab, not served on Maven Central): a FrameLayout that takes the blur settings and draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Names the view whose content would be blurred behind this one; nothing is blurred. */
    public BlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }
}
