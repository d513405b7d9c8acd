/*
 * Picks the label for the buy action from an item's price. A positive price gives a text with the
 * price filled in, and any other price gives a plain text without it.
 */
package cz.o2.active.clean.presentation.medialist.usecase

import android.content.Context

import com.gardenex.kit.common.domain.foreign.ForeignModeRepository

import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.user.UserRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R
import cz.o2.active.entities.ItemInterface

internal class GetBuyItemTextUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userManager: UserManager,
    private val userRepository: UserRepository,
    private val foreignModeRepository: ForeignModeRepository
) {
    /**
     * Label of the sheet's buy action: with the price when the item has one.
     */
    operator fun invoke(item: ItemInterface): StringDesc =
        if (item.priceCzk > 0) {
            // For example, priceCzk 49 puts "49" into media_bottom_sheet_item_buy_for as plain
            // toString output, with no currency formatting here.
            StringDesc.ofResourceWithText(R.string.media_bottom_sheet_item_buy_for, item.priceCzk.toString())
        } else {
            // A price of zero or below lands here.
            StringDesc.ofResource(R.string.media_bottom_sheet_item_buy)
        }
}
