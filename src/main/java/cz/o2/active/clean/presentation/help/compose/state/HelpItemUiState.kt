/*
 * Lists the kinds of row a help page shows; being sealed, a when over it must handle links, FAQ
 * entries, HTML text and both fixed rows.
 */
package cz.o2.active.clean.presentation.help.compose.state

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed interface HelpItemUiState {

    sealed class Item : HelpItemUiState {

        data class Link(
            val id: Int,
            val text: StringDesc
        ) : Item()

        /**
         * Data class, so expanding or collapsing an entry means copying it with a flipped
         * isExpanded.
         */
        data class Faq(
            val index: Int,
            val answer: StringDesc,
            val question: StringDesc,
            val isExpanded: Boolean
        ) : Item()
    }

    data class HtmlText(
        val text: HtmlStringDesc
    ) : HelpItemUiState

    // Hardcoded items.

    data object PrivacyPolicy : HelpItemUiState

    data object Feedback : HelpItemUiState
}
