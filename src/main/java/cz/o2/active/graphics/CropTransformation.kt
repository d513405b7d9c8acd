/*
 * Picasso transformation that crops a region whose position and size are given as fractions of the
 * source's width and height. Fractions become pixels by truncation, and the region is then checked
 * against the source bounds. An out-of-range region is logged and the source is returned
 * uncropped. The cache key encodes all four fractions.
 */
package cz.o2.active.graphics

import android.graphics.Bitmap
import com.squareup.picasso.Transformation
import java.util.Locale
import timber.log.Timber

/**
 * Transformation that crops images.
 */
class CropTransformation(
    private val xFraction: Float,
    private val yFraction: Float,
    private val widthFraction: Float,
    private val heightFraction: Float
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // For a 1000x500 source with fractions 0.1, 0.2, 0.5, 0.5, this gives x=100, y=100,
        // width=500, height=250, and it passes because 600<=1000 and 350<=500.
        val x = (xFraction * source.width).toInt()
        val y = (yFraction * source.height).toInt()
        val width = (widthFraction * source.width).toInt()
        val height = (heightFraction * source.height).toInt()
        // Each failed check throws only so that it reaches the single log-and-return path below.
        try {
            // Validate crop bounds before creating the bitmap
            if (x < 0) {
                throw IllegalArgumentException("x must be >= 0")
            }
            if (y < 0) {
                throw IllegalArgumentException("y must be >= 0")
            }
            if (width <= 0) {
                throw IllegalArgumentException("width must be > 0")
            }
            if (height <= 0) {
                throw IllegalArgumentException("height must be > 0")
            }
            if (x + width > source.width) {
                throw IllegalArgumentException("x + width must be <= bitmap.width()")
            }
            if (y + height > source.height) {
                throw IllegalArgumentException("y + height must be <= bitmap.height()")
            }
            if (source.isRecycled) {
                throw IllegalArgumentException("cannot use a recycled source in createBitmap")
            }
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex)
            // The unchanged source is returned and is not recycled.
            return source
        }
        val cropped = Bitmap.createBitmap(source, x, y, width, height)
        // Picasso requires the source to be recycled whenever a new bitmap is returned.
        if (cropped != source) {
            source.recycle()
        }
        return cropped
    }

    override fun key(): String {
        // The string is already interpolated, so the result is, for example,
        // "crop-0.1-0.2-0.5-0.5".
        return String.format(Locale.US, "crop-$xFraction-$yFraction-$widthFraction-$heightFraction")
    }
}
