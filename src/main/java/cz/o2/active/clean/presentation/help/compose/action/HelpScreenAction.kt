/*
 * Sealed set of help screen user actions; ItemClick carries the clicked item's state, while the
 * three button clicks carry no data.
 */
package cz.o2.active.clean.presentation.help.compose.action

import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState

internal sealed interface HelpScreenAction {
    data class ItemClick(val itemState: HelpItemUiState.Item) : HelpScreenAction
    data object PrivacyPolicyButtonClick : HelpScreenAction
    data object FeedbackButtonClick : HelpScreenAction
    data object RetryButtonClick : HelpScreenAction
}
