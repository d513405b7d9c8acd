/*
 * Parses the image crop settings from a push notification's JSON and applies them to a bitmap.
 * `parseImageClip` checks the four values and reports bad ones to analytics, and `cropBitmap`
 * crops only when a clip is given.
 */
package cz.o2.active.clean.notification

import android.graphics.Bitmap
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import cz.o2.active.clean.notification.model.ImageClipInfo
import cz.o2.active.graphics.CropTransformation
import org.json.JSONObject

/**
 * A null clip returns the same bitmap without cropping.
 */
internal fun Bitmap.cropBitmap(imageClip: ImageClipInfo?): Bitmap {
  if (imageClip != null) {
    return CropTransformation(imageClip.cropX, imageClip.cropY, imageClip.width, imageClip.height).transform(this)
  }
  return this
}

/**
 * Yields null both when the key is absent and when its value is JSON null.
 */
internal fun JSONObject.getStringOrNull(name: String) = takeIf { !isNull(name) }?.getString(name)

internal fun JSONObject.parseImageClip(analyticsProvider: AnalyticsProvider): ImageClipInfo? {
  val imageClipString = getStringOrNull("image_clip") ?: return null
  // The value must hold at least four comma-separated numbers; destructuring reads the first four
  // as x, y, width, height in that order.
  val clipValues = imageClipString.split(',').map { it.toFloat() }
  val (cropX, cropY, width, height) = clipValues
  // Negative offsets or a non-positive size are logged as an illegal state and give no clip.
  return if (cropX < 0 || cropY < 0 || width <= 0 || height <= 0) {
    analyticsProvider.logIllegalState(
      IllegalStateException("Invalid push notification parameter 'image_clip': $clipValues")
    )
    null
  } else {
    ImageClipInfo(cropX = cropX, cropY = cropY, width = width, height = height)
  }
}
