/*
 * Uses a minimal RecyclerViewAdapterEx subclass with a fixed content count and records the
 * adapter's notifications through an observer. Showing progress and then a message must first
 * insert the footer at position 3, right after the three items, and then change that same
 * position, which leaves four rows.
 */
package cz.o2.active.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Listings page through a footer row (progress, message, retry) that sits right after the items.
 */
@RunWith(RobolectricTestRunner::class)
class FooterRowTest {

    /**
     * Only contentCount matters here; no RecyclerView is attached, so content holders are never
     * created or bound.
     */
    private class Rows(override val contentCount: Int) : RecyclerViewAdapterEx<RecyclerView.ViewHolder>() {
        override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            throw UnsupportedOperationException()
    }

    @Test
    fun footerIsInsertedAfterTheItemsThenChangedInPlace() {
        val adapter = Rows(3)
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                events.add("insert $positionStart")
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                events.add("change $positionStart")
            }
        })

        adapter.showProgress()
        adapter.showMessage(RecyclerViewAdapterEx.MessageModel("Nothing here"))

        // Progress adds the footer row ("insert 3"), and the message replaces it in place ("change
        // 3") instead of inserting a second row.
        assertEquals(listOf("insert 3", "change 3"), events)
        assertEquals(4, adapter.itemCount)
    }
}
