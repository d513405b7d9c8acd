package app.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.gardenex.kit.common.extension.isApi33OrNewer

class NotificationViewUpdater(
    val title: String,
    val text: String,
    val image: Bitmap?,
    val isPlaying: Boolean,
    val contentIntent: PendingIntent,
    val commandIntent: PendingIntent)
    : (Any) -> Unit {

    override fun invoke(input: Any) {
        // input must be a RemoteViews, or the cast throws ClassCastException. Each call sets every
        // field again, so no value from an earlier update carries over.
        with(input as RemoteViews) {
            setTextViewText(R.id.notificationTitle, title)
            setTextViewText(R.id.notificationText, text)
            setImageViewBitmap(R.id.notificationImage, image)
            setImageViewResource(R.id.notificationCommand, when {
                isPlaying -> R.drawable.ic_pause
                else -> R.drawable.ic_play_arrow
            })

            setOnClickPendingIntent(R.id.notificationCommand, commandIntent)

            // The wrapper is only shown and clickable below API 33
            if (!isApi33OrNewer) {
                // Visibility is never reset here, so from API 33 on the wrapper keeps whatever
                // visibility the layout gives it.
                setViewVisibility(R.id.notificationWrapper, View.VISIBLE)
                setOnClickPendingIntent(R.id.notificationWrapper, contentIntent)
            }
        }
    }
}
