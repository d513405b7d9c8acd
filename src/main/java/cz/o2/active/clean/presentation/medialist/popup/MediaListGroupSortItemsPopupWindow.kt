package cz.o2.active.clean.presentation.medialist.popup

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.resource.string.toStringDesc

import cz.o2.active.R
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

/**
 * groupType and configuration are plain constructor parameters, not stored properties, so only
 * initialization code can read them. A null groupType is accepted.
 */
internal class MediaListGroupSortItemsPopupWindow(
        private val anchorView: View,
        private val sortOrder: MediaListSortOrder,
        groupType: MediaListGroupType?,
        private val onSortOrderChanged: (MediaListSortOrder) -> Unit,
        private val onGroupTypeChanged: (MediaListGroupType) -> Unit,
        configuration: Configuration = Configuration()
) {
    data class Configuration(
            val sort: Sort = Sort()
    ) {
        /**
         * Each label defaults to a string resource. Pass a Sort to override single button texts
         * per caller.
         */
        data class Sort(
                val recentButtonText: StringDesc = R.string.media_list_sort_order_recent_btn.toStringDesc(),
                val alphabeticallyButtonText: StringDesc =
                        R.string.media_list_sort_order_alphabetically_btn.toStringDesc(),
                val publicationDateButtonText: StringDesc =
                        R.string.media_list_sort_order_publication_date_btn.toStringDesc()
        )
    }

    /**
     * Built from the anchor's context, so inflated popup views use the host screen's theme.
     */
    private val layoutInflater = LayoutInflater.from(anchorView.context)

    private var popupWindow: PopupWindow? = null

}
