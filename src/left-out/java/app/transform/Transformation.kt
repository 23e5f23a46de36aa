package app.transform

import android.graphics.Bitmap
import app.bitmap.BitmapPool

/**
 * Transforms an input Bitmap and returns the result.
 */
interface Transformation {
    /**
     * Returns a key that identifies this transformation.
     */
    val key: String

    /**
     * Returns an optionally modified version of the input [Bitmap].
     */
    fun transform(pool: BitmapPool, bitmap: Bitmap): Bitmap
}
