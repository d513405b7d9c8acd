/*
 * Supplies four help screen states to Compose previews, in this order: loading, a success screen
 * of links, a success screen of FAQs, and an error. The FAQ screen reuses the items from
 * HelpFaqItemUiStatePreviewProvider. The error reuses the first value of
 * LoadingErrorScreenUiStatePreviewProvider, so changes to either provider show up here.
 */
package cz.o2.active.clean.presentation.help.compose.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.clean.presentation.common.compose.component.preview.LoadingErrorScreenUiStatePreviewProvider
import cz.o2.active.clean.presentation.help.compose.component.preview.HelpFaqItemUiStatePreviewProvider
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState.HtmlText
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState.Item
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState

class HelpScreenUiStatePreviewProvider : PreviewParameterProvider<HelpScreenUiState> {

    /**
     * Each access returns the same previewStates sequence.
     */
    override val values: Sequence<HelpScreenUiState>
        get() = previewStates

    /**
     * The first success state holds six items: an HTML header, links with ids 1 to 3, then
     * Feedback and PrivacyPolicy. The second appends the three-FAQ sequence and then Feedback to a
     * one-item list. This gives a five-item List with no PrivacyPolicy.
     */
    private val previewStates: Sequence<HelpScreenUiState> = sequenceOf(
        HelpScreenUiState.Loading,
        HelpScreenUiState.Success(
            id = 0,
            items = listOf(
                HtmlText(HtmlStringDesc("<h2>HTML header link text</h2>")),
                Item.Link(
                    id = 1,
                    text = StringDesc.ofText("Gift"),
                ),
                Item.Link(
                    id = 2,
                    text = StringDesc.ofText("Audiobooks"),
                ),
                Item.Link(
                    id = 3,
                    text = StringDesc.ofText("Phone settings"),
                ),
                HelpItemUiState.Feedback,
                HelpItemUiState.PrivacyPolicy,
            ),
        ),
        HelpScreenUiState.Success(
            id = 1,
            items = listOf(
                HtmlText(HtmlStringDesc("<h2>HTML header faq text</h2>")),
            ).plus(HelpFaqItemUiStatePreviewProvider().previewFaqs)
                .plus(HelpItemUiState.Feedback),
        ),
        HelpScreenUiState.Error(
            screenState = LoadingErrorScreenUiStatePreviewProvider().values.first(),
        ),
    )
}
