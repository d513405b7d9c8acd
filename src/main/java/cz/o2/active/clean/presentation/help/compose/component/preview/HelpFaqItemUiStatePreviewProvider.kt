/*
 * Supplies three fixed FAQ items to Compose previews, with indices 0 to 2 and only the middle one
 * expanded. The answers mix plain text and a string resource, so both kinds of text appear.
 */
package cz.o2.active.clean.presentation.help.compose.component.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState.Item

class HelpFaqItemUiStatePreviewProvider : PreviewParameterProvider<Item.Faq> {

    override val values: Sequence<Item.Faq>
        get() = previewFaqs

    /**
     * Public so that HelpScreenUiStatePreviewProvider can append these items to a screen state.
     * The values property returns this same sequence of fixed items, which can be iterated more
     * than once.
     */
    val previewFaqs = sequenceOf(
        Item.Faq(
            index = 0,
            question = StringDesc.ofResource(R.string.contact_type),
            answer = StringDesc.ofText("Question"),
            isExpanded = false,
        ),
        Item.Faq(
            index = 1,
            question = StringDesc.ofResource(R.string.action_change),
            answer = StringDesc.ofText("Question 2"),
            isExpanded = true,
        ),
        Item.Faq(
            index = 2,
            question = StringDesc.ofResource(R.string.contact_type),
            answer = StringDesc.ofResource(R.string.invalid_format),
            isExpanded = false,
        ),
    )
}
