/*
 * Sealed set of feedback screen events, with Finish as the only member.
 */
package cz.o2.active.clean.presentation.feedback.compose.event

sealed interface FeedbackScreenEvent {

    // Navigation
    data object Finish : FeedbackScreenEvent

}
