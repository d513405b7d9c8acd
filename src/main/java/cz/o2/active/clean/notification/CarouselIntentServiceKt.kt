/*
 * Intent extra keys and action strings shared by intents that drive the carousel service.
 */
package cz.o2.active.clean.notification

const val INDEX_EXTRA = "index"
const val NOTIFICATION_EXTRA = "notification"
internal const val ACTION_CAROUSEL_LEFT = "cz.o2.domobilu.ACTION_CAROUSEL_LEFT"
internal const val ACTION_CAROUSEL_RIGHT = "cz.o2.domobilu.ACTION_CAROUSEL_RIGHT"
