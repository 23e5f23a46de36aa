package com.quavivik.solromex.features.home.profile.editProfile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Upper bounds in pixels for the decoded image. Sampling only divides by whole numbers, so the
 * result can still be larger than these.
 */
private const val MAX_WIDTH = 720
private const val MAX_HEIGHT = 1300

fun resizeFile(
    context: Context,
    imageFile: File,
    path: String
): File {
    return try {
        var resultFile = File(path)
        val baos = ByteArrayOutputStream()
        val imageUri = Uri.fromFile(imageFile)
        val originalBitmap = handleSamplingAndRotationBitmap(context, imageUri)
        // The image is always re-encoded as JPEG at quality 100, so output size comes from the
        // reduced pixel count, not from compression.
        originalBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageInByte = baos.toByteArray()
        // Append is false, so an existing file at path is overwritten, not extended.
        FileOutputStream(resultFile, false).use { fos ->
            fos.write(imageInByte)
            fos.flush()
        }
        resultFile
    } catch (e: IOException) {
        e.printStackTrace()
        // On an IOException the caller gets back the untouched input file, not the file at path.
        imageFile //If error, return without modification
    }
}

private fun handleSamplingAndRotationBitmap(
    context: Context,
    imageUri: Uri
): Bitmap? {
    val bitmap: Bitmap?
    val options = BitmapFactory.Options()
    // This first pass only fills outWidth and outHeight. No pixel memory is allocated, so a huge
    // photo can be measured safely.
    options.inJustDecodeBounds = true
    val imageStream = context.contentResolver.openInputStream(imageUri)
    BitmapFactory.decodeStream(imageStream, null, options)
    imageStream!!.close()

    //Re-generate size
    options.inSampleSize =
        calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)
    // This must be reset, or the second decode would again return no bitmap.
    options.inJustDecodeBounds = false
    // A new stream is opened because the first one was read and closed.
    bitmap = context.contentResolver.openInputStream(
        imageUri
    ).use {
        BitmapFactory.decodeStream(it, null, options)
    }
    return rotateImageIfRequired(
        context,
        bitmap ?: throw IOException("Image could not be decoded"),
        imageUri
    )
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    // Example for a 3000x4000 photo: the height ratio is round(4000/1300) = 3 and the width ratio
    // is round(3000/720) = 4. The smaller one gives 3. Then 12,000,000 / 9 is about 1.33M, under
    // the 1,872,000 cap, so it stays 3.
    if (height > reqHeight || width > reqWidth) {

        // Calculate ratios of height and width to requested height and width
        val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
        val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

        // Choose the smallest ratio as inSampleSize value, this will guarantee
        // a final image with both dimensions larger than or equal to the
        // requested height and width.
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory of the device.
        // So we keep reducing this inSampleSize until we get a bitmap
        // with a reasonable size.
        val totalPixels = (width * height).toFloat()

        // Anything more than 2x the requested pixels we'll sample down further
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
    }
    return inSampleSize
}

@Throws(IOException::class)
private fun rotateImageIfRequired(
    context: Context,
    img: Bitmap,
    selectedImage: Uri
): Bitmap {
    // This reads the orientation tag from the file path. BitmapFactory ignores it, so without this
    // step photos can appear sideways.
    val ei = ExifInterface(selectedImage.path!!)
    val orientation =
        ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
        else -> img
    }
}

private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    // The source bitmap is recycled here, so the caller must use only the returned one.
    img.recycle()
    return rotatedImg
}
