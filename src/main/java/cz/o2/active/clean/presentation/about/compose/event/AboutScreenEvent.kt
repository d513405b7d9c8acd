/*
 * Events the About screen sends once to its UI, such as starting the review flow.
 */
package cz.o2.active.clean.presentation.about.compose.event

internal sealed interface AboutScreenEvent {

    data object LaunchReviewFlow : AboutScreenEvent
}
