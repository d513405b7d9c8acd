package cz.o2.active.fragments.listing

import androidx.core.os.bundleOf
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Deprecated("Use newInstance()")
class AudiobookListingFragment : Hilt_AudiobookListingFragment<Audiobook>() {

    companion object {
        /**
         * Create a new fragment instance.
         * @param collectionId Collection id
         * @param emptyText Text for an empty collection, not set when null or empty
         * @param collectionType Collection type
         * @param tabPosition Index of the collection tab
         * @return The new fragment
         */
        @JvmStatic fun newInstance(
                collectionId: String?,
                emptyText: String?,
                collectionType: Int,
                tabPosition: Int
        ): AudiobookListingFragment {
        val fragment = AudiobookListingFragment()
        // A null collectionId is still stored under COLLECTION_ID, with a null value.
        val args = bundleOf(
                "ITEM_TYPE" to ItemType.AUDIOBOOK.toInt(),
                "COLLECTION_TYPE" to collectionType,
                "COLLECTION_ID" to collectionId,
                "SHOW_TITLE" to true,
                "SHOW_PRICE" to true,
                "TAB_POSITION" to tabPosition
        )
        // The key is left out for null or empty text, so the arguments then have no EMPTY_TEXT
        // entry at all.
        if (!emptyText.isNullOrEmpty()) {
            args.putString("EMPTY_TEXT", emptyText)
        }
        fragment.arguments = args
        return fragment
    }
    }
}
