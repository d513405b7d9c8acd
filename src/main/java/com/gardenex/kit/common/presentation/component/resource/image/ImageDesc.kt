package com.gardenex.kit.common.presentation.component.resource.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * A "Painter" like object model that can resolve an [ImageVector] resource from an Android resource identifier.
 *
 * @param painter a predefined [Painter] to be used.
 * @param imageVector a predefined [ImageVector] to be used as [VectorPainter].
 * @param imageBitmap a predefined [ImageBitmap] to be used as [BitmapPainter].
 * @param resourceId an Android resource ID referring to an image vector.
 */
open class ImageDesc(
    val painter: Painter? = null,
    val imageVector: ImageVector? = null,
    val imageBitmap: ImageBitmap? = null,
    @DrawableRes val resourceId: Int? = null,
) {

    companion object {

        /**
         * Returns [ImageDesc] with [ImageDesc.resourceId] param set.
         *
         * @param resId Android resource ID referring to an image vector.
         */
        @JvmStatic
        fun fromResource(@DrawableRes resId: Int): ImageDesc = ImageDesc(resourceId = resId)
    }

    /**
     * Creates or reuses a [Painter] instance based on the current model (painter, imageVector, imageBitmap or resourceId).
     *
     * @return a reusable [Painter] instance
     */
    @Composable
    fun resolvePainter(): Painter {
        // Sources are checked in a fixed order: painter, then resourceId, then imageVector, then
        // imageBitmap. The first non-null one wins and the rest are ignored.
        painter?.let { return it }
        resourceId?.let { id ->
            return painterResource(id)
        }
        imageVector?.let { return rememberVectorPainter(it) }
        // Keyed on the bitmap, so the BitmapPainter is rebuilt only when a different bitmap is
        // passed. When every source is null, this throws IllegalStateException.
        imageBitmap?.let { return remember(it) { BitmapPainter(it) } }
            ?: throw IllegalStateException("No image source provided.")
    }
}
