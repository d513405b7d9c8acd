/*
 * Models the reply to removing a favorite; it declares no fields beyond those inherited from
 * CommonResponseDto.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.model.response

import cz.o2.active.clean.data.source.remote.common.model.response.CommonResponseDto
import kotlinx.serialization.Serializable

@Serializable
class RemoveFromFavoritesResponseDto : CommonResponseDto()
