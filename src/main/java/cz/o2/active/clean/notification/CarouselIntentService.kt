/*
 * Handles left and right steps on a carousel notification. onStartCommand reads a start index and
 * a JSON-encoded CarouselNotification from the intent, then on the main thread reuses the cached
 * CarouselNotificationManager or builds a new one for a different notification id. It moves the
 * index one step with wraparound, redraws the full view and reposts the notification. The cached
 * manager lives across commands until onDestroy clears it, and every path returns
 * START_NOT_STICKY.
 */
package cz.o2.active.clean.notification

import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import cz.o2.active.clean.notification.model.CarouselNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CarouselIntentService: JobIntentService() {

    override fun onHandleWork(intent: Intent) {}

    private val richManager: RichNotificationManager by lazy {
        RichNotificationManager(this)
    }
    private var notificationManager: CarouselNotificationManager? = null
    private val supervisorJob = SupervisorJob()
    /**
     * Manager creation and updates run on the main thread, and the SupervisorJob keeps one failed
     * launch from cancelling later ones.
     */
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)
    private val gson = Gson()

    override fun onDestroy() {
        notificationManager = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) return START_NOT_STICKY
        if (intent.action != ACTION_CAROUSEL_LEFT && intent.action != ACTION_CAROUSEL_RIGHT) {
            return START_NOT_STICKY
        }

        // The step is computed from this extra, not from the cached manager's currentIndex; a
        // missing extra counts as 0.
        val index = intent.getIntExtra(INDEX_EXTRA, 0)
        val notificationJson = intent.getStringExtra(NOTIFICATION_EXTRA)
        val carouselNotification: CarouselNotification? = gson.fromJson(
            notificationJson,
            CarouselNotification::class.java
        )

        scope.launch {
            // A different notification needs a fresh manager
            if (carouselNotification?.id != notificationManager?.carouselNotification?.id) {
                notificationManager = CarouselNotificationManager(
                    richManager.context,
                    richManager.notificationManager,
                    richManager.gson,
                    richManager.requestCodeProvider,
                    carouselNotification!!
                ).also { it.init() }
            }

            if (notificationManager == null) {
                return@launch
            }

            notificationManager?.run {
                when (intent.action) {
                    ACTION_CAROUSEL_RIGHT -> {
                        // With 3 images, moving right from index 2 gives 3, which wraps to 0.
                        currentIndex = index + 1
                        if (currentIndex >= images.size) {
                            currentIndex = 0
                        }
                        refreshFullView(images)
                    }
                    ACTION_CAROUSEL_LEFT -> {
                        // With 3 images, moving left from index 0 gives -1, which wraps to 2.
                        currentIndex = index - 1
                        if (currentIndex < 0) {
                            currentIndex = images.size - 1
                        }

                        refreshFullView(images)
                    }
                }
                // Posting under the same id replaces the shown notification instead of adding
                // another.
                this.notificationManager.notify(this.carouselNotification.id, builder?.build())

            }
        }

        return START_NOT_STICKY
    }
}
