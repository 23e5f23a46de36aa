/*
 * Loading contract in which every load returns a cancellable ImageTask. The width-aware overloads
 * by default ignore targetWidthDp and delegate to the plain methods, and SVG support defaults to
 * false.
 */
package app.image3;

public interface ImageLoader {
    ImageTask loadImage(String url, ImageCallback callback);

    default ImageTask loadImage(String url, ImageCallback callback, int targetWidthDp) {
        return loadImage(url, callback);
    }

    /**
     * Returns a boxed Boolean; the default never returns null.
     */
    default Boolean hasSvgSupport() {
        return false;
    }

    ImageTask loadImageBytes(String url, ImageCallback callback);

    default ImageTask loadImageBytes(String url, ImageCallback callback, int targetWidthDp) {
        return loadImageBytes(url, callback);
    }
}
