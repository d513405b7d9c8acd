/*
 * Adds two item helpers: a null-safe downloadability check, and a chooser that returns the first
 * matching purchase type, tried in order as foreign-mode RBT, RBT trial, book club credits, club
 * credits, then plain CZK. @JvmOverloads lets Java callers omit the trailing defaults.
 */
@file:JvmName("ExtensionsKt")

package cz.o2.active.clean.shared.data

import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.entities.GiftRecipient
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.PurchaseOption

/**
 * A null receiver returns false; otherwise the item must be purchased and its type downloadable.
 */
fun ItemInterface?.isDownloadable(): Boolean {
    return this != null && this.isPurchased && this.type.isDownloadable
}

@JvmOverloads
fun ItemInterface.createPurchaseOption(
    userManager: UserManager,
    userRepository: UserRepository,
    campaign: String? = null,
    medium: String? = null,
    giftRecipient: GiftRecipient? = null,
    isForeignMode: Boolean = false,
): PurchaseOption {
    // Read once and passed into whichever option is returned.
    val paymentMethod = userRepository.getPaymentMethod()
    // Foreign mode wins over a trial claim for RBT items, and both ignore giftRecipient.
    if (this.type == ItemType.RBT && isForeignMode) {
        return PurchaseOption(this.item, PurchaseOption.PurchaseType.RBT_SMS, paymentMethod, campaign, medium, null)
    }
    if (this.type == ItemType.RBT && userManager.rbtService.hasTrialClaim()) {
            return PurchaseOption(this.item, PurchaseOption.PurchaseType.RBT_TRIAL, paymentMethod, campaign, medium, null)
}
    // A campaign only counts for items priced at 0 CZK.
    val hasCampaign = campaign != null && this.priceCzk == 0

    // Book club credits are skipped when a counting campaign or a gift recipient is given.
    if (this.type == ItemType.BOOK && userManager.clubsInfo.canBuyInBookClub() && !hasCampaign && giftRecipient == null) {
        return PurchaseOption(this.item, PurchaseOption.PurchaseType.BOOKS_CREDITS, paymentMethod, campaign, medium, null)
    }

    return if (userManager.clubsInfo.canBuyForCredits()) {
        // The top-up is the part of the price that credits don't cover, floored at zero: price 150
        // with 100 credits gives 50, and with 200 credits gives 0.
        val topUpValue = maxOf(this.priceCzk - userManager.clubsInfo.credits, 0)
        PurchaseOption(this.item, PurchaseOption.PurchaseType.CLUB_CREDITS, paymentMethod, topUpValue, campaign, medium, giftRecipient)
    } else {
        PurchaseOption(this.item, PurchaseOption.PurchaseType.CZK, paymentMethod, campaign, medium, giftRecipient)
    }
}
