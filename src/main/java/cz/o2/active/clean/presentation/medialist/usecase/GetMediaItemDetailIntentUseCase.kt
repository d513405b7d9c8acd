/*
 * Turns a media item's UI state into the Intent that opens the detail screen for its kind. The
 * when covers four kinds: book, magazine, audiobook and ring-back tone item. Each kind goes to its
 * own activity's createIntent, with the application context and the item's id. No other item data
 * goes into the intent.
 */
package cz.o2.active.clean.presentation.medialist.usecase

import android.content.Context
import android.content.Intent
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.domobilu.activities.AudiobookDetailActivity
import cz.o2.domobilu.activities.BookDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.RbtDetailActivity

import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

/**
 * One instance is shared within a view model's scope, and the context it holds is the application
 * context, not an activity.
 */
@ViewModelScoped
class GetMediaItemDetailIntentUseCase @Inject constructor(
        @param:ApplicationContext private val context: Context
) {
    /**
     * Intent of the detail screen of the item's kind.
     */
    operator fun invoke(itemState: MediaItemUiState.Item): Intent = when (itemState) {
        is MediaItemUiState.Item.Book -> BookDetailActivity.createIntent(context, itemState.id)
        is MediaItemUiState.Item.Magazine -> MagazineDetailActivity.createIntent(context, itemState.id)
        is MediaItemUiState.Item.Audiobook -> AudiobookDetailActivity.createIntent(context, itemState.id)
        is MediaItemUiState.Item.Rbt -> RbtDetailActivity.createIntent(context, itemState.id)
    }
}
