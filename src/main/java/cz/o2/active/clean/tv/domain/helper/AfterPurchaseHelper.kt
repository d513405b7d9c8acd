/*
 * Starts the post-purchase handling for one audiobook id on a new main-thread coroutine scope, so
 * callers that cannot suspend can trigger it and return at once.
 */
package cz.o2.active.clean.tv.domain.helper

import cz.o2.active.clean.tv.domain.usecase.AfterPurchaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AfterPurchaseHelper @Inject constructor(private val afterPurchaseUseCase: AfterPurchaseUseCase) {

    fun runAfterPurchase(audiobookId: String) {
        CoroutineScope(Dispatchers.Main).launch { 
            afterPurchaseUseCase.handlePurchase(audiobookId)
        }
    }
}
