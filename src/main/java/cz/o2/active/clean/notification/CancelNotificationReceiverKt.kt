/*
 * Holds the intent extra key under which the notification id reaches CancelNotificationReceiver.
 */
package cz.o2.active.clean.notification

const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"
