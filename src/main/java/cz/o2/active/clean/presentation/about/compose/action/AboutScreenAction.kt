package cz.o2.active.clean.presentation.about.compose.action

/**
 * Sealed, so a when over actions is exhaustive without an else branch.
 */
sealed interface AboutScreenAction {

    /**
     * Action triggered when the app icon on the About screen is clicked by the user.
     */
    data object AppIconClick : AboutScreenAction
}
