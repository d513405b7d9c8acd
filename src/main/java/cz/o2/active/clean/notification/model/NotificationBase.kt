/*
 * Fields shared by the carousel and complex notifications; each subclass adds its own media
 * fields.
 */
package cz.o2.active.clean.notification.model

abstract class NotificationBase(
        val id: Int,
        val title: String,
        val body: String,
        val link: String?,
        val actions: List<ActionInfo>?,
        val channelId: String
)
