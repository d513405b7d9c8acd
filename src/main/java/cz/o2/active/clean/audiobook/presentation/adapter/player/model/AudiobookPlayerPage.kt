package cz.o2.active.clean.audiobook.presentation.adapter.player.model

import androidx.annotation.StringRes
import cz.o2.domobilu.R

/**
 * Pages of the expanded audiobook player, with their tab titles.
 */
enum class AudiobookPlayerPage(@StringRes val titleResId: Int) {
    PLAYER(R.string.audiobook_player_page_player),
    TRACK_LIST(R.string.audiobook_page_track_list)
}
