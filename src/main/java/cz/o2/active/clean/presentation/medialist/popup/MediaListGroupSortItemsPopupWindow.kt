/*
 * Builds and shows a dropdown popup under the anchor view where the user picks a sort order and,
 * when a group type is given, a grouping. show() inflates the layout, labels the three sort
 * buttons from Configuration, checks the button for the current order and the current grouping,
 * and only then attaches the group listener before opening the window. Sort clicks go through
 * DispatchFunction1 and group changes through PopupGroupListener, and both are handed this
 * instance. onSortOrderSelected and onGroupTypeChanged pass choices on to the caller's lambdas,
 * and popupWindow keeps the open window.
 */
package cz.o2.active.clean.presentation.medialist.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.audiobook.position.DispatchFunction1
import app.ui.listeners.PopupGroupListener
import android.widget.PopupWindow

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc.Companion.toStringDesc

import cz.o2.active.R
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType

/**
 * Sort (and optionally grouping) choice shown as a popup below an anchor view. A null groupType
 * hides the grouping choice.
 */
internal class MediaListGroupSortItemsPopupWindow(
        private val anchorView: View,
        private val sortOrder: MediaListSortOrder,
        private val groupType: MediaListGroupType?,
        private val onSortOrderChanged: (MediaListSortOrder) -> Unit,
        val onGroupTypeChanged: (MediaListGroupType) -> Unit,
        private val configuration: Configuration = Configuration()
) {
    /**
     * Lets callers replace the button labels; the defaults come from string resources.
     */
    data class Configuration(
            val sort: Sort = Sort()
    ) {
        /**
         * Labels of the three sort buttons, one per sort kind.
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
     * Tied to the anchor's context, so the popup's views are inflated with the same context the
     * anchor uses.
     */
    private val layoutInflater = LayoutInflater.from(anchorView.context)

    /**
     * The shown popup; the click listeners dismiss it and clear this reference.
     */
    var popupWindow: PopupWindow? = null

    /**
     * The sort order the popup was opened with.
     */
    val currentSortOrder: MediaListSortOrder
        get() = sortOrder

    /**
     * Public so that objects given this instance, such as the sort click listeners, can report the
     * chosen order to the caller.
     */
    fun onSortOrderSelected(sortOrder: MediaListSortOrder) = onSortOrderChanged(sortOrder)

    /**
     * Shows the sort buttons, and the grouping choice when a group type was given, below the
     * anchor.
     */
    fun show() {
        // No parent root is passed because the popup content has no parent; the size is set when
        // the PopupWindow is created below.
        val view = layoutInflater.inflate(R.layout.popup_media_list_group_sort, null)
        val context = anchorView.context

        // Keys are radio button ids in the inflated layout, and values are the labels to put on
        // them.
        val sortButtons = mapOf(
            R.id.radio_recent to configuration.sort.recentButtonText,
            R.id.radio_alphabetically to configuration.sort.alphabeticallyButtonText,
            R.id.radio_publication_date to configuration.sort.publicationDateButtonText,
        )
        sortButtons.forEach { (id, text) ->
            view.findViewById<RadioButton>(id).apply {
                // StringDesc is resolved against the anchor's context to get the shown text.
                setText(text.resolveInContext(context))
                // A click on the checked order flips its direction.
                setOnClickListener { DispatchFunction1(2, this@MediaListGroupSortItemsPopupWindow).invoke(it) }
            }
        }
        // Both directions of a sort kind share one button, so LAST_DESC and LAST_ASC both check
        // radio_recent; the when must cover every order, or it will not compile as an expression.
        view.findViewById<RadioButton>(
            when (sortOrder) {
                MediaListSortOrder.ALPHABETICAL_ASC, MediaListSortOrder.ALPHABETICAL_DESC -> R.id.radio_alphabetically
                MediaListSortOrder.DATE_PUBLISHED_ASC, MediaListSortOrder.DATE_PUBLISHED_DESC -> R.id.radio_publication_date
                MediaListSortOrder.LAST_ASC, MediaListSortOrder.LAST_DESC -> R.id.radio_recent
            }
        ).isChecked = true

        val groupRadioGroup = view.findViewById<RadioGroup>(R.id.group_radio_group)
        // With no group type, the group choice is hidden and no group listener is attached, so
        // this popup cannot report a group change.
        if (groupType == null) {
            groupRadioGroup.visibility = View.GONE
        } else {
            groupRadioGroup.check(
                when (groupType) {
                    MediaListGroupType.NONE -> R.id.radio_no_group
                    MediaListGroupType.BY_SERIES -> R.id.radio_series
                    MediaListGroupType.BY_AUTHOR -> R.id.radio_By_Author
                }
            )
            // Set after the initial check, so opening the popup does not report a change.
            groupRadioGroup.setOnCheckedChangeListener(PopupGroupListener(this))
        }

        // WRAP_CONTENT sizes the window to its content, and the last argument makes it focusable,
        // so it takes key input while shown.
        popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply { showAsDropDown(anchorView) }
    }
}
