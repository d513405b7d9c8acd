package cz.o2.active.fragments.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import cz.o2.active.R
import cz.o2.active.adapters.listing.ListingViewHolder
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemType
import dagger.hilt.android.AndroidEntryPoint

/**
 * Book listing.
 */
@AndroidEntryPoint
@Deprecated("Use newInstance()")
class BookListingFragment : Hilt_BookListingFragment<Book>() {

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
        ): BookListingFragment {
            val fragment = BookListingFragment()
            val args = bundleOf(
                    "ITEM_TYPE" to ItemType.BOOK.toInt(),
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

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ListingViewHolder {
        // attachToRoot is false because the list adds the row itself. Passing parent only supplies
        // the layout params.
        val view = inflater.inflate(R.layout.item_listing_book, parent, false)
        val viewHolder = ListingViewHolder(view)
        // The cover keeps a fixed ratio of 0.625, which is 5:8.
        viewHolder.setCoverAspectRatio(0.625f)
        // FIT_CENTER scales the whole cover inside the view without cropping. adjustViewBounds
        // lets the view fit its bounds to the image's own proportions.
        viewHolder.coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        viewHolder.coverImage.adjustViewBounds = true
        return viewHolder
    }
}
