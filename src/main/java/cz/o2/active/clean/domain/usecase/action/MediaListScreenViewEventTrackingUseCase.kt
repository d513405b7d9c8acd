/*
 * Sends a screen view to Adobe and a page visit to Exponea for a media list, only when
 * userRepository.isTrackingAllowed() is true. The list type is mapped to an ItemType and its
 * analytics code, lowercased, becomes the type code for both calls.
 */
package cz.o2.active.clean.domain.usecase.action

import cz.o2.active.api.AdobeApi
import cz.o2.active.api.ExponeaApi
import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.presentation.medialist.model.MediaItemListType
import cz.o2.active.entities.ItemType
import javax.inject.Inject

class MediaListScreenViewEventTrackingUseCase @Inject constructor(
    private val adobeApi: AdobeApi,
    private val exponeaApi: ExponeaApi,
    private val userRepository: UserRepository
) {
    suspend fun trackScreenView(
        type: MediaItemListType,
        screenName: String
    ) {
        val isInitialized = userRepository.isTrackingAllowed()
        if (!isInitialized) return
        // The when covers every listed MediaItemListType, so each list type maps to exactly one
        // ItemType.
        val analyticsCode = when (type) {
            MediaItemListType.Magazine -> ItemType.MAGAZINE
            MediaItemListType.Book -> ItemType.BOOK
            MediaItemListType.Audiobook -> ItemType.AUDIOBOOK
            MediaItemListType.Rbt -> ItemType.RBT
        }.analyticsCode
        // Throws IllegalArgumentException if the chosen ItemType has no analytics code.
        require(analyticsCode != null)
        val typeCode = analyticsCode.lowercase()
        adobeApi.trackScreenView(typeCode, screenName)
        exponeaApi.trackPageVisit(typeCode)
    }
}
