/*
 * Builds and posts a custom-layout notification from a ComplexNotification, then keeps its audio
 * controls in step with playback. `init` fills the collapsed and expanded RemoteViews and creates
 * the pending intents for tap, buttons, audio and dismissal. It then loads the image and stores
 * the builder, so `init` (or `asyncInit`) must finish before `display` or `updateProgress`.
 * `updateProgress` changes the same RemoteViews objects the builder holds and re-posts under the
 * same id, which replaces the shown notification.
 */
package cz.o2.active.clean.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.gardenex.kit.media.domain.audiobook.extension.formatMinutesSeconds
import com.squareup.picasso.Picasso
import cz.o2.active.clean.notification.model.ActionInfo
import cz.o2.active.clean.notification.model.ComplexNotification
import cz.o2.active.graphics.NotificationBlurTransformation
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplexNotificationManager(
  private val context: Context,
  val notificationManager: NotificationManager,
  private val gson: Gson,
  private val requestCodeProvider: RequestCodeProvider,
  val complexNotification: ComplexNotification
) {
  /**
   * Kept as fields so `updateProgress` can change the views the builder already holds; both are
   * null until `init` runs.
   */
  private var collapsedViews: RemoteViews? = null
  var expandedViews: RemoteViews? = null
  /**
   * Set only at the very end of `init`, after the image step, so a `display` call before then
   * posts nothing.
   */
  var builder: NotificationCompat.Builder? = null

  /**
   * Runs `init` on the IO dispatcher and then calls the callback on that same background
   * coroutine, not on the main thread.
   */
  fun asyncInit(callback: (ComplexNotificationManager) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
      init()
      callback(this@ComplexNotificationManager)
    }
  }

  /**
   * Posts the built notification under its id; the callback tells whether there was one to post.
   */
  fun display(callback: (Boolean) -> Unit) {
    val notification = builder?.build()
    notification?.let { notificationManager.notify(complexNotification.id, it) }
    callback(notification != null)
  }

  /**
   * Play/pause and release intents share the notification id as request code but stay distinct
   * because their actions differ. FLAG_UPDATE_CURRENT replaces the serialized notification extra
   * with the latest one for the same notification.
   */
  private fun createServicePendingIntent(notification: ComplexNotification, action: String): PendingIntent? {
    val collapsedIntent = Intent(context, AudioPreviewIntentService::class.java)
    collapsedIntent.action = action
    collapsedIntent.putExtra("notification", gson.toJson(notification))
    return PendingIntent.getService(
      context,
      notification.id,
      collapsedIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
  }

  /**
   * Suspends while the image is fetched and blurred; everything the other methods read is assigned
   * here.
   */
  suspend fun init() {
    val collapsed = RemoteViews(context.packageName, R.layout.layout_notification_collapsed)
      .also {
        it.setTextViewText(R.id.tv_title, complexNotification.title)
        it.setTextViewText(R.id.tv_body, complexNotification.body)
        // The play/pause button is wired and shown in the collapsed view only when there is audio
        // to play.
        if (complexNotification.audioUrl != null) {
          it.setViewVisibility(R.id.btn_play_pause, View.VISIBLE)
          it.setOnClickPendingIntent(
            R.id.btn_play_pause,
            createServicePendingIntent(complexNotification, "cz.o2.domobilu.ACTION_PLAY_PAUSE")
          )
        }
      }
    collapsedViews = collapsed

    // Notifications without audio use the plain expanded layout; with audio, the complex layout
    // also gets the play/pause intent.
    val expanded = if (complexNotification.audioUrl == null) {
      RemoteViews(context.packageName, R.layout.layout_notification_expanded)
    } else {
      RemoteViews(context.packageName, R.layout.layout_notification_expanded_complex).also {
        it.setOnClickPendingIntent(
          R.id.btn_play_pause,
          createServicePendingIntent(complexNotification, "cz.o2.domobilu.ACTION_PLAY_PAUSE")
        )
      }
    }.also {
      it.setTextViewText(R.id.tv_title, complexNotification.title)
      it.setTextViewText(R.id.tv_body, complexNotification.body)
    }
    expandedViews = expanded

    // This local shadows the field on purpose and is published only at the end of `init`.
    val builder = NotificationCompat.Builder(context, complexNotification.channelId).also { b ->
      // Tapping the notification opens its link
      complexNotification.link?.let { link ->
        val requestCode = requestCodeProvider.nextRequestCode()
        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("link", link)
        intent.putExtra("notificationId", complexNotification.id)
        b.setContentIntent(PendingIntent.getActivity(
          context,
          requestCode,
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ))
      }
      b.setAutoCancel(true)
      b.setStyle(NotificationCompat.DecoratedCustomViewStyle())
      b.setCustomContentView(collapsed)
      b.setCustomBigContentView(expanded)
      b.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      b.setSmallIcon(R.drawable.ic_notification_small)
      b.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

      // With audio, dismissing the notification sends ACTION_RELEASE to the preview service.
      if (complexNotification.audioUrl != null) {
        b.setDeleteIntent(createServicePendingIntent(complexNotification, "cz.o2.domobilu.ACTION_RELEASE"))
      }

      // Clicks on buttons
      complexNotification.actions?.forEach { action: ActionInfo ->
        var notificationLink: String? = complexNotification.link
        val requestCode = requestCodeProvider.nextRequestCode()
        // "sample" starts playback through the service, "close" broadcasts a cancel for this id,
        // and any other action opens HomeActivity with a link and the action name.
        val pendingIntent: PendingIntent? = when (action.action) {
          "sample" -> {
            // The notification id as request code keeps each notification's sample intent apart.
            val collapsedIntent = Intent(context, AudioPreviewIntentService::class.java)
            // ACTION_PLAY differs from the play/pause and release actions, so this intent stays
            // separate even though it uses the same request code.
            collapsedIntent.action = "cz.o2.domobilu.ACTION_PLAY"
            collapsedIntent.putExtra("notification", gson.toJson(complexNotification))
            PendingIntent.getService(
              context,
              complexNotification.id,
              collapsedIntent,
              PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
          }
          "close" -> {
            val notificationId = complexNotification.id
            val intent = Intent(context, CancelNotificationReceiver::class.java)
            intent.putExtra("EXTRA_NOTIFICATION_ID", notificationId)
            PendingIntent.getBroadcast(
              context,
              requestCode,
              intent,
              PendingIntent.FLAG_IMMUTABLE
            )
          }
          else -> {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The action's own link wins; for example, an action with no link reuses the
            // notification's link, and both may be null.
            notificationLink = action.link ?: notificationLink
            intent.putExtra("link", notificationLink)
            intent.putExtra("notificationId", complexNotification.id)
            intent.putExtra("action", action.action)

            PendingIntent.getActivity(
              context,
              requestCode,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
          }
        }
        b.addAction(R.drawable.ic_notification_transparent, action.title, pendingIntent)
      }
    }

    // Load notification images
    complexNotification.imageUrl?.let { imageUrl: String ->
      expandedViews?.let { rv ->
        rv.setViewVisibility(R.id.tv_image_account, View.VISIBLE)
        rv.setViewVisibility(R.id.iv_expanded_background, View.VISIBLE)
      }

      val image: Bitmap? =
        try {
          // Picasso's `get()` blocks, so it runs on IO. Any exception gives a null image, and then
          // no bitmaps are set.
          withContext(Dispatchers.IO) { Picasso.get().load(imageUrl).get() }
        } catch (e: Exception) {
          null
        }
      image?.let { img: Bitmap ->
        // Generated notification images are cropped into the headline view
        if (imageUrl.contains("/generated/notifications/")) {
          collapsedViews?.let {
            it.setViewVisibility(R.id.iv_generic_image, View.GONE)
            it.setViewVisibility(R.id.iv_headline_image, View.VISIBLE)
            it.setImageViewBitmap(R.id.iv_headline_image, img.cropBitmap(complexNotification.imageClip))
          }
        } else {
          collapsedViews?.let { rv ->
            rv.setViewVisibility(R.id.iv_headline_image, View.GONE)
            rv.setViewVisibility(R.id.iv_generic_image, View.VISIBLE)
            rv.setImageViewBitmap(R.id.iv_generic_image, img)
          }

          val blurredImage: Bitmap = withContext(Dispatchers.IO) {
            NotificationBlurTransformation(context).transform(
              Bitmap.createScaledBitmap(img, 240, 320, true)
            )
          }
          expandedViews?.setImageViewBitmap(R.id.iv_expanded_background, blurredImage)
        }
        // Both branches put the original, uncropped bitmap into this view.
        expandedViews?.setImageViewBitmap(R.id.tv_image_account, img)
      }
    }
    this.builder = builder
  }

  fun updateProgress(currentPosition: Long, duration: Long, playing: Boolean) {
    // The button shows the opposite action, so the pause icon appears while audio is playing.
    val icon = if (playing) {
      R.drawable.ic_pause
    } else {
      R.drawable.ic_play
    }

    expandedViews?.let {
      it.setImageViewResource(R.id.btn_play_pause, icon)
      // Setting the base back by the position makes the chronometer start from it; for example,
      // 65000 ms shows 01:05 and keeps counting only while playing.
      it.setChronometer(R.id.chronometer_progress_time, SystemClock.elapsedRealtime() - currentPosition, "%s", playing)
      it.setTextViewText(
        R.id.tv_duration,
        if (duration == 0L) {
          "00:00"
        } else {
          duration.toDuration(DurationUnit.MILLISECONDS).formatMinutesSeconds()
        }
      )
      // The bar's maximum is the duration and its progress is the position, both in milliseconds
      // and determinate.
      it.setProgressBar(R.id.progress_bar, duration.toInt(), currentPosition.toInt(), false)
    }

    collapsedViews?.setImageViewResource(R.id.btn_play_pause, icon)

    // Re-posting under the same id replaces the shown notification with the updated views.
    notificationManager.notify(complexNotification.id, builder?.build())
  }
}
