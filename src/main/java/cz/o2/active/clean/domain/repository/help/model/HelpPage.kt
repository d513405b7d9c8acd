package cz.o2.active.clean.domain.repository.help.model

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc

/**
 * A help centre page: its HTML text followed by either links to other pages or FAQs.
 */
sealed interface HelpPage {
    val id: Int
    val text: HtmlStringDesc

    data class Links(
        override val id: Int,
        override val text: HtmlStringDesc,
        val links: List<Link>,
    ) : HelpPage {
        data class Link(val id: Int, val title: String)
    }

    data class Faqs(
        override val id: Int,
        override val text: HtmlStringDesc,
        val faqs: List<Faq>,
    ) : HelpPage {
        data class Faq(val answer: String, val question: String)
    }

    /**
     * Pages that are asked for by a code instead of an id.
     */
    enum class Code {
        RBT,
        CLUB_10,
        VOUCHER,
        READING,
        RBT_SELF_CARE
    }
}
