package cz.o2.active.clean.notification

import android.content.Context
import app.background.BackgroundSupplier
import com.google.gson.Gson

class RichNotificationManager(private val context: Context) {
  private val gson = Gson()
  /**
   * BackgroundSupplier is created on first access, not at construction.
   */
  private val lazyHelper = lazy { BackgroundSupplier(Constants.MAX_CUSTOM_NOTIFICATIONS, context) }
  /**
   * One provider is shared, so request codes stay unique across notifications.
   */
  private val requestCodeProvider = RequestCodeProvider()
}
