package cz.o2.active.clean.data.source.remote.common.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents all the modifications that are added to the screen template.
 * @property design The design variant of the screen.
 * @property sharingModificationsDto The object used for modifications of the sharing screen.
 * @property purchaseButtonText The text that is displayed in the main button on the purchase screen.
 * @property complete Whether the modifications are complete; defaults to true.
 */
@Serializable
data class ScreenModificationsDto(
    val design: String? = null,
    @SerialName("sharing")
    val sharingModificationsDto: SharingModificationsDto? = null,
    val purchaseButtonText: String? = null,
    val complete: Boolean = true
)
