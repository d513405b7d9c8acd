/*
 * Sends begin-checkout analytics when the user picks buy as gift, but only for users that
 * userRepository.isSubscribed() reports as subscribed. The event goes to Firebase, then Adobe,
 * then Exponea, and the Exponea call needs purchase parameters built from a fresh purchase option.
 */
package cz.o2.active.clean.domain.usecase.action

import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.extension.toAnalyticsBundle
import cz.o2.active.clean.shared.data.createPurchaseOption
import cz.o2.active.entities.ItemInterface
import javax.inject.Inject

class BuyAsGiftActionTrackingUseCase @Inject constructor(
    private val adobeApi: AdobeApi,
    private val exponeaApi: ExponeaApi,
    private val userManager: UserManager,
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val foreignModeRepository: ForeignModeRepository,
) {
    /**
     * Returns early and sends nothing when the subscription check fails.
     */
    fun trackBuyAsGiftAction(item: ItemInterface, medium: String?, campaign: String?) {
        val isSubscribed = userRepository.isSubscribed()
        if (!isSubscribed) return

        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.BEGIN_CHECKOUT,
            item.toAnalyticsBundle()
        )
        adobeApi.trackBeginCheckout(item)
        // Reads the current value of the foreign mode state once, at the time of tracking.
        val isForeignMode = foreignModeRepository.getForeignModeState().value
        // Built with no gift recipient and used here only for its purchaseParams.
        val purchaseOption = item.createPurchaseOption(
            userManager = userManager,
            userRepository = userRepository,
            campaign = campaign,
            medium = medium,
            giftRecipient = null,
            isForeignMode = isForeignMode
        )
        exponeaApi.trackPurchaseIntent(item, purchaseOption.purchaseParams)
    }
}
