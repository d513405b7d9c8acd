/*
 * Picasso transformation that paints top, middle and bottom overlay images over a mutable copy of
 * a book cover, each stretched to the cover's width. The overlays are decoded once, in the
 * constructor, and are reused for every transform. The top and bottom strips are capped at 2.5% of
 * the width, and the middle fills the rest. The source is recycled and the copy returned, under a
 * constant cache key.
 */
package cz.o2.active.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.squareup.picasso.Transformation
import cz.o2.domobilu.R
import kotlin.math.roundToInt

/**
 * Transform book cover with custom graphics.
 */
class BookCoverTransformation(context: Context) : Transformation {
    private val topBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.book_cover_overlay_top)
    private val bottomBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.book_cover_overlay_bottom)
    private val middleBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.book_cover_overlay_middle)

    override fun transform(source: Bitmap): Bitmap {
        // A Canvas needs a mutable bitmap, so it draws on a new ARGB_8888 copy.
        val transformedBitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(transformedBitmap)
        val paint = Paint()

        // Calculate bitmap sizes
        val maxBorderHeight = (transformedBitmap.width * 0.025).toFloat()
        // For a 200 px wide cover and a 400x20 top image, the ratio is 0.05, so 200*0.05=10 is
        // capped at 5.
        val topRatio = topBitmap.height.toFloat() / topBitmap.width
        val bottomRatio = bottomBitmap.height.toFloat() / bottomBitmap.width
        val topHeight = Math.min(transformedBitmap.width * topRatio, maxBorderHeight).roundToInt()
        val bottomHeight = Math.min(transformedBitmap.width * bottomRatio, maxBorderHeight).roundToInt()
        // The middle strip covers whatever height the top and bottom strips leave.
        val middleHeight = transformedBitmap.height - topHeight - bottomHeight

        // Scale overlay images
        val scaledTopOverlay = Bitmap.createScaledBitmap(
            topBitmap, transformedBitmap.width, topHeight, true
        )
        val scaledMiddleOverlay = Bitmap.createScaledBitmap(
            middleBitmap, transformedBitmap.width, middleHeight, true
        )
        // Uses source.width, which matches the copy's width.
        val scaledBottomOverlay = Bitmap.createScaledBitmap(
            bottomBitmap, source.width, bottomHeight, true
        )

        // Draw overlay graphics
        canvas.drawBitmap(scaledTopOverlay, 0f, 0f, paint)
        canvas.drawBitmap(scaledMiddleOverlay, 0f, topHeight.toFloat(), paint)
        // Anchors the bottom strip to the bottom edge.
        canvas.drawBitmap(scaledBottomOverlay, 0f, (transformedBitmap.height - bottomHeight).toFloat(), paint)

        // Recycle source image
        source.recycle()
        return transformedBitmap
    }

    override fun key(): String {
        // Constant key, so every instance shares one cache entry per image.
        return "book-cover-trans"
    }
}
