/*
 * Immutable holder for a loaded image made of a bitmap, optional raw bytes, a Uri and its origin.
 * Equality and hash are built from bitmap, origin and Uri, with two null Uris counting as equal;
 * the bytes field is read by neither.
 */
package app.image3;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageSource {
    private final Bitmap bitmap;
    private final Uri uri;
    private final byte[] bytes;
    private final ImageOrigin type;

    /**
     * Bitmap-only form that leaves bytes null.
     */
    public ImageSource(Bitmap bitmap, Uri uri, ImageOrigin origin) {
        this(bitmap, null, uri, origin);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final ImageOrigin getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameUri;
        if (this == obj) {
            return true;
        }
        if (obj == null || ImageSource.class != obj.getClass()) {
            return false;
        }
        ImageSource imageSource = (ImageSource) obj;
        // Bitmap and origin must match before the Uri is looked at; origin is compared with != by
        // identity, not with equals.
        if (!this.bitmap.equals(imageSource.bitmap) || this.type != imageSource.type) {
            return false;
        }
        Uri otherUri = imageSource.uri;
        Uri ownUri = this.uri;
        // Null-aware Uri comparison: null against null counts as equal, and null against non-null
        // does not.
        if (ownUri != null) {
            sameUri = ownUri.equals(otherUri);
        } else {
            sameUri = otherUri == null;
        }
        return sameUri;
    }

    @Override
    public final int hashCode() {
        // Combines bitmap, origin and Uri with the usual multiplier of 31, using 0 for a null Uri,
        // so it covers the same fields equals checks.
        int hashCode = ((this.bitmap.hashCode() * 31) + this.type.hashCode()) * 31;
        Uri uri = this.uri;
        return hashCode + (uri != null ? uri.hashCode() : 0);
    }

    /**
     * Full constructor that the bitmap-only form also goes through; every argument, including the
     * byte array, is stored as given.
     */
    public ImageSource(Bitmap bitmap, byte[] bytes, Uri uri, ImageOrigin origin) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.type = origin;
    }
}
