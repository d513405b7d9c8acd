/*
 * Adds an extension composable on the media list view model that hands the item click event flow
 * to MediaItemListScreenEventCollector and calls onResume each time the lifecycle reaches
 * ON_RESUME while it is in composition.
 */
package cz.o2.active.clean.presentation.medialist.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import cz.o2.active.clean.presentation.medialist.compose.collector.MediaItemListScreenEventCollector
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaListScreenViewModel

@Composable
fun MediaListScreenViewModel<*>.ResumeEffect() {
    MediaItemListScreenEventCollector(
        eventFlow = itemClickEventFlow,
    )

    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        onResume()
    }
}
