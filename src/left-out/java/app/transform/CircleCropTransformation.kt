/*
 * Crops a bitmap to a circle. It draws an opaque circle into a square pooled bitmap whose side is
 * the shorter edge, then draws the source centred over it with SRC_IN, so only the pixels inside
 * the circle remain. equals, hashCode and key do not depend on the instance, so any two instances
 * count as the same transformation.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.bitmap.BitmapPool
import kotlin.jvm.internal.l_2
import kotlin.math.min

/**
 * A [Transformation] that crops an image into a circle. The image is cropped based on the image's shortest dimension.
 */
class CircleCropTransformation : Transformation {

    override fun toString(): String {
        return "CircleCropTransformation()"
    }

    override fun hashCode(): Int {
        return CircleCropTransformation::class.java.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleCropTransformation
    }

    override val key: String
        get() = CircleCropTransformation::class.java.name

    override fun transform(pool: BitmapPool, bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val size = min(bitmap.width, bitmap.height)
        val r = size / 2f

        val result = pool.get(size, size, l_2.h(bitmap))
        val canvas = Canvas(result)
        canvas.drawCircle(r, r, r, paint)

        paint.xfermode = XFERMODE
        // The offset centres the source: for 200x100, size is 100 and r is 50, so it is drawn at
        // (-50, 0) and the middle 100 columns fill the square.
        canvas.drawBitmap(bitmap, r - (bitmap.width / 2f), r - (bitmap.height / 2f), paint)
        return result
    }

    companion object {

        /**
         * SRC_IN keeps source pixels only where the circle has already been drawn; one shared
         * instance serves every transform call.
         */
        private val XFERMODE = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
