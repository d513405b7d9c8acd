/*
 * Maps one adapter position range onto content items followed by footer items. Subclasses supply
 * the content and may supply footers. getItemViewType shifts each subclass view type into its own
 * numeric band, so onCreateViewHolder can route creation by band alone and strip the offset back
 * off for content. Binding repeats the same position test, so content fills positions 0 until
 * contentCount and footers follow straight after. Both counts are read fresh on every call, so
 * they must match the notifications the subclass has sent.
 */
package cz.o2.active.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class HeaderFooterRecyclerViewAdapter<T : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called only for positions below contentCount. The holder is cast to T unchecked, so it must
     * be one built by createContentViewHolder.
     */
    abstract fun bindContentViewHolder(holder: T, position: Int)

    abstract fun createContentViewHolder(parent: ViewGroup, viewType: Int): T

    /**
     * Must stay from 0 to 65534, or getItemViewType throws.
     */
    open fun getContentViewType(position: Int): Int {
        return 0
    }

    abstract val contentCount: Int

    open fun bindFooterViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * Reached only when footerCount is positive, so a subclass that reports footers must override
     * this default, which throws.
     */
    open fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        throw UnsupportedOperationException()
    }

    open val footerViewType: Int
        get() = 0

    open val footerCount: Int
        get() = 0

    final override fun getItemCount(): Int {
        return contentCount + footerCount
    }

    /**
     * With 3 content items, type 1 at position 1 gives 1 + 131070 = 131071. Position 3 with one
     * footer of type 2 gives 2 + 196605 = 196607.
     */
    final override fun getItemViewType(position: Int): Int {
        val contentCount = this.contentCount
        val footerCount = this.footerCount
        val viewType: Int
        val typeSpace: Int
        // With no content, position 0 fails this test and falls through to the footer branch.
        if (contentCount > 0 && position < contentCount) {
            viewType = getContentViewType(position)
            typeSpace = TYPE_SPACE_CONTENT
        } else if (footerCount > 0 && position - contentCount < footerCount) {
            viewType = footerViewType
            typeSpace = TYPE_SPACE_FOOTER
        } else {
            throw IllegalArgumentException("No view type for position $position.")
        }
        // Keeps every type inside its band, so bands never overlap and onCreateViewHolder can
        // recover them.
        if (viewType < 0 || viewType >= VIEW_TYPES_PER_SPACE) {
            throw IllegalStateException("viewType must be between 0 and $VIEW_TYPES_PER_SPACE")
        }
        return viewType + typeSpace
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bands are matched by range, so type 131071 creates a content holder of type 1.
        // getItemViewType never produces the header or reserved bands.
        when (viewType) {
            in TYPE_SPACE_HEADER until (TYPE_SPACE_HEADER + VIEW_TYPES_PER_SPACE) -> throw UnsupportedOperationException()
            in TYPE_SPACE_CONTENT until (TYPE_SPACE_CONTENT + VIEW_TYPES_PER_SPACE) -> return createContentViewHolder(parent, viewType - TYPE_SPACE_CONTENT)
            in TYPE_SPACE_FOOTER until (TYPE_SPACE_FOOTER + VIEW_TYPES_PER_SPACE) -> return createFooterViewHolder(parent)
            in TYPE_SPACE_RESERVED until (TYPE_SPACE_RESERVED + VIEW_TYPES_PER_SPACE) -> throw UnsupportedOperationException()
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contentCount = this.contentCount
        val footerCount = this.footerCount
        when {
            contentCount > 0 && position < contentCount -> @Suppress("UNCHECKED_CAST") bindContentViewHolder(holder as T, position)
            footerCount > 0 && position - contentCount < footerCount -> bindFooterViewHolder(holder)
            else -> throw IllegalStateException("Invalid position $position, item count is $itemCount.")
        }
    }

    /**
     * Payloads are ignored, and the holder is fully rebound as in the two-argument overload.
     */
    final override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>) {
        val contentCount = this.contentCount
        val footerCount = this.footerCount
        when {
            contentCount > 0 && position < contentCount -> @Suppress("UNCHECKED_CAST") bindContentViewHolder(holder as T, position)
            footerCount > 0 && position - contentCount < footerCount -> bindFooterViewHolder(holder)
            else -> throw IllegalStateException("Invalid position $position, item count is $itemCount.")
        }
    }

    // Each kind of item gets its own range of view types.
    private companion object {
        /**
         * Width of each band, and every band start is a multiple of it.
         */
        const val VIEW_TYPES_PER_SPACE = 65535

        const val TYPE_SPACE_HEADER = VIEW_TYPES_PER_SPACE * 1

        const val TYPE_SPACE_CONTENT = VIEW_TYPES_PER_SPACE * 2

        const val TYPE_SPACE_FOOTER = VIEW_TYPES_PER_SPACE * 3

        const val TYPE_SPACE_RESERVED = VIEW_TYPES_PER_SPACE * 4
    }
}
