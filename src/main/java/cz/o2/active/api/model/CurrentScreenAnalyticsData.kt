/*
 * Holds a section name together with a page title that can be any CharSequence.
 */
package cz.o2.active.api.model

data class CurrentScreenAnalyticsData(
    val section: String,
    val pageTitle: CharSequence,
)
