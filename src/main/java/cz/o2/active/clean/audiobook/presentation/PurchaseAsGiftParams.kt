/*
 * Pairs an audiobook with an optional campaign id for gifting.
 */
package cz.o2.active.clean.audiobook.presentation

import cz.o2.active.entities.Audiobook

data class PurchaseAsGiftParams(
    val item: Audiobook,
    val campaignId: String?
)
