/*
 * Renders the help screen from its UI state: a full-screen progress indicator while loading, an
 * error screen with a retry button on failure, or a scrolling list of help entries on success. The
 * composable keeps no state of its own. Every click handler here wraps the click in a
 * HelpScreenAction and passes it to the single onAction callback, so the caller decides what each
 * click does. A preview shows the loading state inside the app theme.
 */
package cz.o2.active.clean.presentation.help.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressScreen
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme
import cz.o2.active.clean.presentation.common.compose.component.LoadingErrorScreen
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItem
import cz.o2.active.clean.presentation.help.compose.action.HelpScreenAction
import cz.o2.active.clean.presentation.help.compose.component.FaqItem
import cz.o2.active.clean.presentation.help.compose.component.HelpFeedbackButton
import cz.o2.active.clean.presentation.help.compose.component.HtmlHeaderText
import cz.o2.active.clean.presentation.help.compose.component.PrivacyPolicy
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState

@Composable
internal fun HelpScreen(
    state: HelpScreenUiState,
    onAction: (HelpScreenAction) -> Unit,
    modifier: Modifier = Modifier
) {
    when (state) {
        // Loading is a singleton matched by equality. The caller's modifier is passed through
        // unchanged here, while the error and success branches add fillMaxSize to it.
        HelpScreenUiState.Loading -> IndeterminateCircularProgressScreen(modifier)
        is HelpScreenUiState.Error ->
            LoadingErrorScreen(
                state.screenState,
                modifier.fillMaxSize(),
                { onAction(HelpScreenAction.RetryButtonClick) }
            )
        is HelpScreenUiState.Success -> {
            // Items are placed 2 dp apart and centred horizontally, and the list fills the space
            // it is given.
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each entry is drawn according to its subtype. FAQ and link entries both send
                // ItemClick carrying the entry itself, so the receiver must tell them apart by
                // type.
                items(state.items) { item ->
                    when (item) {
                        is HelpItemUiState.Item.Faq -> FaqItem(state = item, onClick = {
                            onAction(HelpScreenAction.ItemClick(item))
                        })
                        is HelpItemUiState.Item.Link -> WideMenuItem(item.text, {
                            onAction(HelpScreenAction.ItemClick(item))
                        })
                        is HelpItemUiState.HtmlText -> HtmlHeaderText(item)
                        // Feedback and PrivacyPolicy are singletons with no data, so their actions
                        // carry no payload.
                        HelpItemUiState.Feedback -> HelpFeedbackButton({
                            onAction(HelpScreenAction.FeedbackButtonClick)
                        })
                        HelpItemUiState.PrivacyPolicy -> PrivacyPolicy({
                            onAction(
                                HelpScreenAction.PrivacyPolicyButtonClick
                            )
                        })
                    }
                }
            }
        }
    }
}

/**
 * The background is supplied through the modifier because the screen sets none itself.
 */
@Preview
@Composable
private fun HelpScreenPreview() {
    ExtendedTheme {
        HelpScreen(
            state = HelpScreenUiState.Loading,
            onAction = {},
            modifier = Modifier.background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            )
        )
    }
}
