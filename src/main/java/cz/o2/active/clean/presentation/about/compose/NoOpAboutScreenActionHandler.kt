package cz.o2.active.clean.presentation.about.compose

import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction

/**
 * An action handler that does nothing.
 *
 * This handler implements the function type `(AboutScreenAction) -> Unit`,
 * providing a no-op implementation of the `invoke` operator.
 */
object NoOpAboutScreenActionHandler : (AboutScreenAction) -> Unit {

    /**
     * Empty on purpose: callers that need a handler, such as the preview, get one that changes
     * nothing.
     */
    override fun invoke(action: AboutScreenAction) {
        /* no-op */
    }
}
