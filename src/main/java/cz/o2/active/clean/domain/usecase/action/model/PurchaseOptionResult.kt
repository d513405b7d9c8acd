/*
 * Result of validating a purchase option; only Valid carries the option itself.
 */
package cz.o2.active.clean.domain.usecase.action.model

import cz.o2.active.entities.PurchaseOption

sealed interface PurchaseOptionResult {
    data object AllPaymentsBlocked : PurchaseOptionResult
    data object NotValid : PurchaseOptionResult
    data class Valid(val purchaseOption: PurchaseOption) : PurchaseOptionResult
}
