/*
 * Decides whether an item can be bought and, if so, builds its purchase option. The checks run in
 * a fixed order: an already purchased item or a missing session gives NotValid, a HARD payment
 * block gives AllPaymentsBlocked, and only then is a Valid option built from the current foreign
 * mode state.
 */
package cz.o2.active.clean.domain.usecase.action

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType
import cz.o2.active.clean.domain.usecase.action.model.PurchaseOptionResult
import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.entities.GiftRecipient
import cz.o2.active.entities.ItemInterface
import javax.inject.Inject

class GetPurchaseOptionActionUseCase @Inject constructor(
    private val userManager: UserManager,
    private val userRepository: UserRepository,
    private val foreignModeRepository: ForeignModeRepository,
) {
    fun getPurchaseOption(
        item: ItemInterface,
        medium: String?,
        campaign: String?,
        giftRecipient: GiftRecipient?,
    ): PurchaseOptionResult {
        val purchased = item.isPurchased
        // Checked before the blocking type, so a purchased item under a hard block still yields
        // NotValid.
        if (purchased || !userManager.hasSession()) return PurchaseOptionResult.NotValid

        // Only HARD blocks stop the purchase; any other blocking type goes on to build the option.
        if (userRepository.getPaymentBlockingType() == UserPaymentBlockingType.HARD) {
            return PurchaseOptionResult.AllPaymentsBlocked
        }

        val isForeignMode = foreignModeRepository.getForeignModeState().value
        val purchaseOption = item.createPurchaseOption(
            userManager = userManager,
            userRepository = userRepository,
            campaign = campaign,
            medium = medium,
            giftRecipient = giftRecipient,
            isForeignMode = isForeignMode
        )
        return PurchaseOptionResult.Valid(purchaseOption)
    }
}
