package cz.o2.active.clean.notification

import android.app.NotificationManager
import android.content.Context
import app.background.BackgroundSupplier
import com.google.gson.Gson

class RichNotificationManager(val context: Context) {
  val gson = Gson()
  /**
   * The notification service (BackgroundSupplier task 15) is looked up on first access, not at construction.
   */
  val lazyNotificationManager: Lazy<NotificationManager> = lazy { BackgroundSupplier(15, this).invoke() as NotificationManager }
  val notificationManager: NotificationManager get() = lazyNotificationManager.value
  /**
   * One provider is shared, so request codes stay unique across notifications.
   */
  val requestCodeProvider = RequestCodeProvider()
}
