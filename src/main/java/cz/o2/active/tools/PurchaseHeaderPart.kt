/*
 * Holds a title and an optional subtitle for a purchase header.
 */
package cz.o2.active.tools

data class PurchaseHeaderPart(
    val title: String,
    val subtitle: String?,
)
