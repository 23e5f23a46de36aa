package com.quavivik.solromex.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

fun Drawable.rotateWithMatrix(
    widthPx: Int = this.intrinsicWidth,
    heightPx: Int = this.intrinsicHeight,
    rotation: Float
): Bitmap {
    val bitmap = asBitmap(widthPx, heightPx)
    val matrix = Matrix().apply { postRotate(rotation) }
    // The output bitmap grows to hold the rotated bounds: 100x100 at 45° becomes about 142x142.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

private fun Drawable.asBitmap(
    width: Int = intrinsicWidth, height: Int = intrinsicHeight
): Bitmap {
    // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1, so
    // fall back to 1x1.
    val bitmap = if (width > 0 && height > 0) {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    } else {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
    Canvas(bitmap).also {
        setBounds(0, 0, it.width, it.height)
        draw(it)
    }

    return bitmap
}
