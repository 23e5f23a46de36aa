/*
 * Wraps an image view as a function that shows each bitmap it receives.
 */
package ui.image

import android.graphics.Bitmap
import app.components.BitmapImageView

private class BitmapViewSetter(private val imageView: BitmapImageView) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }
}
