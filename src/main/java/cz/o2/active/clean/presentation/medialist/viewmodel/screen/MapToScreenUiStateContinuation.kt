/*
 * Resumes a suspended mapToScreenUiState call by recording the result, setting a flag bit and
 * calling the function again with this object as its state.
 */
package cz.o2.active.clean.presentation.medialist.viewmodel.screen

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.o2.active.clean.presentation.medialist.model.MediaItemFavoritesState
import cz.o2.active.entities.ItemInterface

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of mapToScreenUiState; re-enters it with only the view model
// and this continuation, passing null for the rest of params
internal class MapToScreenUiStateContinuation(
   val viewModel: MediaItemContextualBottomSheetScreenViewModel,
   completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
   /**
    * These public slots start null, and this class never reads or writes them.
    */
   var item: ItemInterface? = null
   var downloadState: MediaItemDownloadState? = null
   var favoritesState: MediaItemFavoritesState? = null
   var itemIds: Set<*>? = null
   var previousViewModel: MediaItemContextualBottomSheetScreenViewModel? = null

   var resultValue: Result<Any?>? = null
   var continuationFlags = 0

   override fun invokeSuspend(result: Result<Any?>): Any? {
      resultValue = result
      // OR with Int.MIN_VALUE sets only the top bit and keeps any lower bits, so 3 becomes
      // Int.MIN_VALUE + 3.
      continuationFlags = continuationFlags or Int.MIN_VALUE
      return viewModel.mapToScreenUiState(null, null, null, null, this)
   }
}
