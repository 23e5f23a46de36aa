/*
 * Callback with empty default hooks for load start, a bitmap result and an SVG result, so a
 * subclass overrides only the events it needs.
 */
package app.image3;

import android.graphics.drawable.PictureDrawable;

public class ImageCallback {
    public void onLoadStarted() {
    }

    public void onImageLoaded(ImageSource src) {
    }

    public void onSvgLoaded(PictureDrawable drawable) {
    }
}
