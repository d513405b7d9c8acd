/*
 * Crop origin and size for an image, all stored as floats.
 */
package cz.o2.active.clean.notification.model

data class ImageClipInfo(
    val cropX: Float,
    val cropY: Float,
    val width: Float,
    val height: Float
)
