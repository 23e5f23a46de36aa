/*
 * Declares the hooks an image loader calls to create pending requests, accept bitmaps, deliver
 * loaded images and report progress.
 */
package app.image

import android.graphics.Bitmap

/**
 * Callback for submitting images
 */

interface ImageCallback {
    fun createRequest(request: ImageRequest): LoadResult.Pending
    fun onImageLoaded(resource: ImageRequest, bmp: Bitmap, animated: Boolean, size: Int)
    fun isAcceptable(bitmap: Bitmap): Boolean
    fun setProgress(progress: Int)
}
