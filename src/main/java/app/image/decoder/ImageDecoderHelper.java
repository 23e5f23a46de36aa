/*
 * Makes an ImageDecoder allocate decoded bitmaps in hardware memory instead of using its default
 * allocator.
 */
package app.image.decoder;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {

    public static void setHardwareAllocator(ImageDecoder source) {
        source.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
