/*
 * Builds and posts a custom-view carousel notification from a CarouselNotification model.
 * asyncInit runs init off the main thread and then hands this manager back on the main thread.
 * After that, display posts what init built; calling display earlier reports false. init fills a
 * compact view with the title, body and one image, wires the content and action intents, and
 * stores the builder. refreshFullView then builds the expanded view with the previous, current and
 * next images around currentIndex. Images that fail to load are dropped from the shared images
 * list and the view is rebuilt, while the prev and next buttons send the serialized model and
 * currentIndex to CarouselIntentService.
 */
package cz.o2.active.clean.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import cz.o2.active.clean.notification.model.CarouselNotification
import cz.o2.active.clean.notification.model.Image
import cz.o2.active.graphics.BookCoverTransformation
import cz.o2.active.graphics.NotificationBlurTransformation
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CarouselNotificationManager(
    val context: Context,
    val notificationManager: NotificationManager,
    val gson : Gson,
    val requestCodeProvider: RequestCodeProvider,
    val carouselNotification: CarouselNotification) {

    /**
     * Mutable copy of the model's images, passed to refreshFullView so that failed images can be
     * removed without touching the model; a null list becomes empty.
     */
    val images: ArrayList<Image> = ArrayList(carouselNotification.images ?: emptyList())
    private var compactView: RemoteViews? = null
    private var expandedView: RemoteViews? = null
    /**
     * Null until init finishes; display posts nothing while it is null.
     */
    var builder: NotificationCompat.Builder? = null

    /**
     * Index of the centre image; refreshFullView clamps it to the last image, and it is written
     * into each prev/next intent.
     */
    var currentIndex: Int = 0

    /**
     * Pairs an expanded-view image slot with the list index it should show.
     */
    private data class ImageViewContainer(@IdRes val imageViewId: Int, val index: Int)

    /**
     * init finishes before the callback runs, so the callback can call display on the main thread
     * with the builder already set.
     */
    fun asyncInit(callback: (CarouselNotificationManager) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            init()

            withContext(Dispatchers.Main) {
                callback(this@CarouselNotificationManager)
            }
        }
    }

    /**
     * Posts the built notification under its id; the callback tells whether there was one to post.
     */
    fun display(callback: (Boolean) -> Unit) {
        val notification = builder?.build()
        // Posting again under the same id replaces a notification already shown.
        notification?.let { notificationManager.notify(carouselNotification.id, it) }
        callback(notification != null)
    }

    private fun createPendingIntent(action: String?) : PendingIntent {
        // Each PendingIntent gets a new request code because the system matches pending intents by
        // code and intent but not by extras, so a shared code with FLAG_UPDATE_CURRENT would
        // overwrite another button's extras.
        val code = requestCodeProvider.nextRequestCode()

        val intent = Intent(context, CarouselIntentService::class.java)
        intent.action = action
        // The handler gets the whole model as JSON plus the index that was current when this
        // intent was made.
        intent.putExtra("notification", gson.toJson(carouselNotification))
        intent.putExtra("index", currentIndex)

        return PendingIntent.getService(context, code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    suspend fun init() {
        compactView = RemoteViews(context.packageName, R.layout.notification_carousel)
        compactView?.setTextViewText(R.id.title, carouselNotification.title)
        compactView?.setTextViewText(R.id.text, carouselNotification.body)

        val notificationBuilder = NotificationCompat
            .Builder(context, carouselNotification.channelId)

        // Tapping the body opens HomeActivity with the link only when the model has one; otherwise
        // no content intent is set.
        carouselNotification.link?.let {
            val code = requestCodeProvider.nextRequestCode()

            val notificationIntent = Intent(context, HomeActivity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            notificationIntent.putExtra("notificationId", carouselNotification.id)
            notificationIntent.putExtra("link", it)
            val pendingIntent =
                PendingIntent.getActivity(context, code, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.setContentIntent(pendingIntent)
        }

        with (notificationBuilder) {
            setAutoCancel(true)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(compactView)
            priority = NotificationCompat.PRIORITY_HIGH
            setSmallIcon(R.drawable.ic_notification)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        // Each action becomes a button: close broadcasts the notification id to
        // CancelNotificationReceiver, and any other action opens HomeActivity with the action's
        // own link, or with the notification link when the action has none.
        carouselNotification.actions?.forEach {
            val intent: PendingIntent

            val code: Int = requestCodeProvider.nextRequestCode()

            var link = carouselNotification.link

            if(it.action == "close") {
                val notificationIntent = Intent(context, CancelNotificationReceiver::class.java)
                notificationIntent.putExtra("EXTRA_NOTIFICATION_ID", carouselNotification.id)
                intent = PendingIntent.getBroadcast(
                    context,
                    code,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                val notificationIntent = Intent(context, HomeActivity::class.java)
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (it.link != null) {
                    link = it.link!!
                }
                notificationIntent.putExtra("link", link)
                notificationIntent.putExtra("notificationId", carouselNotification.id)
                notificationIntent.putExtra("action", it.action);
                intent = PendingIntent.getActivity(
                    context,
                    code,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or
                            PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            notificationBuilder.addAction(
                R.drawable.ic_arrow_right,
                it.title,
                intent
            )
        }

        // An explicit imageUrl wins over the first carousel image; with neither, or when loading
        // throws, the compact view gets no bitmap.
        val imageUrl = carouselNotification.imageUrl ?: images.firstOrNull()?.url
        withContext(Dispatchers.IO) {
            try {
                // Picasso's get is a blocking download, hence the IO dispatcher.
                Picasso.get()
                    .load(imageUrl)
                    .get()
            }catch (e: Exception) {
                null
            }
        }?.let {
            // A clip forces the full-width slot with the cropped bitmap; otherwise shape decides,
            // e.g. 800x600 is landscape, while 600x800 and even a square 600x600 go to the
            // floating slot because width is not greater than height.
            if (carouselNotification.imageClip != null) {
                compactView?.let { cv ->
                    cv.setViewVisibility(R.id.image, View.VISIBLE)
                    cv.setViewVisibility(R.id.floatingImage, View.GONE)
                    cv.setImageViewBitmap(R.id.image, it.cropBitmap(carouselNotification.imageClip))
                }
            } else if (it.width > it.height) {
                // landscape images fill the view
                compactView?.let { cv ->
                    cv.setViewVisibility(R.id.image, View.VISIBLE)
                    cv.setViewVisibility(R.id.floatingImage, View.GONE)
                    cv.setImageViewBitmap(R.id.image, it)
                }
            } else {
                // portrait images are shown floating
                compactView?.let { cv ->
                    cv.setViewVisibility(R.id.image, View.GONE)
                    cv.setViewVisibility(R.id.floatingImage, View.VISIBLE)
                    cv.setImageViewBitmap(R.id.floatingImage, it)
                }
            }
        }

        // The builder has to be stored before refreshFullView, which attaches the expanded view
        // through it.
        builder = notificationBuilder

        refreshFullView(images)
    }

    /**
     * Loads one image into a slot of the expanded view and makes a tap on it open HomeActivity
     * with that image's link; a download failure is thrown on to tryLoadImage.
     */
    private suspend fun loadImage(image: Image?, @IdRes id: Int) {
        if (image == null) {
            expandedView?.setImageViewBitmap(id, null)
            return
        }

        val it = withContext(Dispatchers.IO) {
            val pic = Picasso.get()
                .load(image.url)

            if (carouselNotification.isBook) {
                // transform adds to the same request builder, so its result need not be kept.
                pic.transform(BookCoverTransformation(context))
            }
            pic.get()
        }

        expandedView?.let { rv ->
            rv.setImageViewBitmap(id, it)
            val link = image.link
            val code = requestCodeProvider.nextRequestCode()
            val intent: PendingIntent

            var notificationIntent = Intent(context, HomeActivity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            notificationIntent.putExtra("link", link)
            notificationIntent.putExtra("notificationId", carouselNotification.id)
            // Only taps on carousel images set this extra; the content and action intents do not.
            notificationIntent.putExtra("notificationWithoutCancel", true)
            intent = PendingIntent.getActivity(context, code, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            rv.setOnClickPendingIntent(id, intent)
        }
    }

    /**
     * The button intents capture currentIndex as it is now, so this runs only after the index is
     * settled.
     */
    private suspend fun refreshButtonsAndBackground() {
        expandedView?.setOnClickPendingIntent(R.id.prev, createPendingIntent("cz.o2.domobilu.ACTION_CAROUSEL_LEFT"))
        expandedView?.setOnClickPendingIntent(R.id.next, createPendingIntent("cz.o2.domobilu.ACTION_CAROUSEL_RIGHT"))
        val image = images.getOrNull(currentIndex) ?: return
        // A blurred 240x320 copy of the current image becomes the background; a failed load sets a
        // null bitmap.
        val pic = withContext(Dispatchers.IO) {
            try {
                Picasso.get()
                    .load(image.url)
                    .resize(240, 320)
                    .transform(NotificationBlurTransformation(context))
                    .noFade()
                    .get()
            }catch (e: Exception) {
                null
            }
        }
        expandedView?.setImageViewBitmap(R.id.background, pic)
    }

    suspend fun refreshFullView(imageList: MutableList<Image>) {
        // With no images left nothing is rebuilt or attached.
        if (imageList.size == 0) return
        // After removals the index may point past the end; e.g. index 3 with three images left
        // becomes 2.
        if (currentIndex >= imageList.size) currentIndex = imageList.size - 1

        // A fresh RemoteViews is made on each pass, so a rebuild after a failure starts from the
        // inflated layout.
        expandedView = RemoteViews(context.packageName,
            if (carouselNotification.isAudio) {
                R.layout.notification_carousel_audio_expanded
            } else {
                R.layout.notification_carousel_expanded
            }
        )
        expandedView?.setTextViewText(R.id.title, carouselNotification.title)
        expandedView?.setTextViewText(R.id.text, carouselNotification.body)

        builder?.setCustomBigContentView(expandedView)
        // This reads the images field, which is the same list as imageList when called from init;
        // with one image only the centre slot is shown and the buttons are hidden.
        if (images.size <= 1) {
            expandedView?.setViewVisibility(R.id.image3, View.GONE)
            expandedView?.setViewVisibility(R.id.image1, View.GONE)
            expandedView?.setViewVisibility(R.id.prev, View.GONE)
            expandedView?.setViewVisibility(R.id.next, View.GONE)
        }

        // Neighbours wrap around: with three images and index 0, previous is 2 and next is 1; with
        // one image all three slots use index 0.
        val prevIndex =  (currentIndex - 1).let { index -> if (index < 0) imageList.size - 1 else index }
        val previous = ImageViewContainer(R.id.image3, prevIndex)
        val current = ImageViewContainer(R.id.image2, currentIndex)
        val nextIndex = (currentIndex + 1).let { index -> if (index >= imageList.size) 0 else index }
        val next = ImageViewContainer(R.id.image1, nextIndex)

        // This local list shadows the images field for the rest of the method.
        val images = listOf(previous, current, next)
        var failed = false
        // Stops at the first failure, since the removal shifted the indices computed above.
        for (image in images) {
            failed = !tryLoadImage(imageList, image.index, image.imageViewId)
            if (failed) {
                break
            }
        }

        // a failed image was removed from the list, so the view is built again
        if (failed) {
            // Each retry runs on a list one shorter, so the recursion ends when a pass loads all
            // three slots or the list is empty.
            refreshFullView(imageList)
        }else {
            refreshButtonsAndBackground()
        }
    }

    /**
     * Returns false after removing the entry at index when loading throws, so the caller knows to
     * rebuild.
     */
    private suspend fun tryLoadImage(imageList: MutableList<Image>, index: Int, @IdRes imageViewId: Int): Boolean {
        var fail = false
        try {
            loadImage(imageList[index], imageViewId)
        }catch (e: Exception) {
            imageList.removeAt(index)
            fail = true
        }
        return !fail
    }
}
