/*
 * Holds one notification action: a required title with an optional action string and link.
 */
package cz.o2.active.clean.notification.model

data class ActionInfo(
        val title: String,
        val action: String? = null,
        val link: String? = null
)
