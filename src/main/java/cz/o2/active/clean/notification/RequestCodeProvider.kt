package cz.o2.active.clean.notification

/**
 * Hands out a new request code for each pending intent, so that pending intents
 * of different notification actions do not replace each other.
 */
class RequestCodeProvider {
  /**
   * Starts at 992.
   */
  private var requestCode = 992

  fun nextRequestCode() = requestCode++
}
