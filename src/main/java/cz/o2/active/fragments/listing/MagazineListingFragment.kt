package cz.o2.active.fragments.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import cz.o2.active.R
import cz.o2.active.adapters.listing.ListingViewHolder
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import dagger.hilt.android.AndroidEntryPoint

/**
 * Magazine listing. Titles are hidden unless the host turns SHOW_TITLE on.
 */
@AndroidEntryPoint
class MagazineListingFragment : Hilt_MagazineListingFragment<Magazine>() {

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
        ): MagazineListingFragment {
            val fragment = MagazineListingFragment()
            val args = bundleOf(
                    "ITEM_TYPE" to ItemType.MAGAZINE.toInt(),
                    "COLLECTION_TYPE" to collectionType,
                    "COLLECTION_ID" to collectionId,
                    "SHOW_TITLE" to false,
                    "SHOW_PRICE" to true,
                    "TAB_POSITION" to tabPosition
            )
            if (!emptyText.isNullOrEmpty()) {
                args.putString("EMPTY_TEXT", emptyText)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ListingViewHolder {
        val view = inflater.inflate(R.layout.list_item_listing, parent, false)
        val viewHolder = ListingViewHolder(view)
        // Magazine covers keep a 2:3 ratio.
        viewHolder.setCoverAspectRatio(0.6666667f)
        viewHolder.coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        viewHolder.coverImage.adjustViewBounds = true
        return viewHolder
    }
}
