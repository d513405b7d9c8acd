/*
 * Screen events, whose one case, StartActivity, wraps an Android Intent.
 */
package cz.o2.active.clean.presentation.help.compose.event

import android.content.Intent

sealed interface HelpScreenEvent {

    data class StartActivity(
        val intent: Intent,
    ) : HelpScreenEvent
}
