package cz.o2.active.clean.audiobook.presentation.detail.model

import androidx.annotation.StringRes
import cz.o2.domobilu.R

/**
 * Pages of the audiobook detail, with their tab titles.
 */
enum class AudiobookDetailContainerPage(@StringRes val titleResId: Int) {
    INFO(R.string.audiobook_detail_page_info),
    TRACK_LIST(R.string.audiobook_page_track_list)
}
