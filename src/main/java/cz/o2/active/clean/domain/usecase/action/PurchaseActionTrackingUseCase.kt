/*
 * Tracks the start of checkout for an already chosen purchase option. It returns early unless
 * userRepository.isSubscribed() is true, then logs BEGIN_CHECKOUT to Firebase, Adobe and Exponea
 * in that order, passing the option's purchaseParams to Exponea.
 */
package cz.o2.active.clean.domain.usecase.action

import com.google.firebase.analytics.FirebaseAnalytics
import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.extension.toAnalyticsBundle
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.PurchaseOption
import javax.inject.Inject

class PurchaseActionTrackingUseCase @Inject constructor(
    private val adobeApi: AdobeApi,
    private val exponeaApi: ExponeaApi,
    private val userRepository: UserRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
) {
    fun trackPurchase(item: ItemInterface, option: PurchaseOption) {
        val hasValidSession = userRepository.isSubscribed()
        if (!hasValidSession) return

        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.BEGIN_CHECKOUT,
            item.toAnalyticsBundle()
        )
        adobeApi.trackBeginCheckout(item)
        exponeaApi.trackPurchaseIntent(item, option.purchaseParams)
    }
}
