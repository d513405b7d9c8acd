package cz.o2.active.tools

/**
 * Text of a detail screen's header: the title, an optional subtitle (authors) and an optional
 * detail line (length, publish date, pages).
 */
data class DetailHeaderPart(
    val title: String?,
    val subtitle: CharSequence?,
    val detail: String?,
)
