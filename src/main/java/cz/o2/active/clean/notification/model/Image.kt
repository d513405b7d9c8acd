/*
 * Pairs an image URL with the link that the image leads to.
 */
package cz.o2.active.clean.notification.model

data class Image(
        val url: String,
        val link: String
)
