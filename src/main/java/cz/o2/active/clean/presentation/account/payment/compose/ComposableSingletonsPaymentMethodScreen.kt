/*
 * Holds two fixed lazy-list items: a header showing the payment settings text and a footer showing
 * the payment disclaimer text.
 */
package cz.o2.active.clean.presentation.account.payment.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsFooter
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsHeader

object ComposableSingletonsPaymentMethodScreen {
    /**
     * Each lambda needs a LazyItemScope receiver, so it can be used only as a lazy list item.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        WideMenuItemsHeader(
            StringDesc.ofResource(R.string.account_again_payment_settings)
        )
    }
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        WideMenuItemsFooter(
            StringDesc.ofResource(R.string.account_again_payment_disclaimer)
        )
    }
}
