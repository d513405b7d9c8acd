/*
 * A ring-back-tone detail screen: it gives its superclass the RBT item type, its layout and its
 * screen name. createContentView wires the help button to a FragmentActionClickListener with
 * action 2. bindExtraInfo fills the authors line with clickable author names and shows the sample
 * button only for a tone that has a sample URL. Tapping a category opens RbtCollectionActivity for
 * it, and a purchase makes the activity rebuild its options menu.
 */
package cz.o2.domobilu.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import cz.o2.active.activities.listing.RbtCollectionActivity
import cz.o2.active.entities.CategoryStub
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.R
import cz.o2.domobilu.tools.ItemLinkTouchMovementMethod
import cz.o2.domobilu.tools.SpannableStringUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Detail of a ring-back tone: the common detail with the tone's authors as links, its sample
 * player and a help button.
 */
@AndroidEntryPoint
class RbtDetailFragment : Hilt_RbtDetailFragment<Rbt>() {

    /**
     * Hilt sets this before use; reading a lateinit property earlier throws.
     */
    @Inject
    lateinit var sampleMediaControllerProvider: AudiobookSamplePlayerMediaControllerProvider

    @Inject
    lateinit var samplePlayerController: AudiobookSamplePlayerController

    /**
     * Throws if the RBT type has no analytics code.
     */
    override fun getScreenName(): String = ItemType.RBT.analyticsCode!!.lowercase()

    override fun getLayoutResId(): Int = R.layout.fragment_rbt_detail

    override fun getItemType(): ItemType = ItemType.RBT

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        // The layout must contain R.id.help_button, since findViewById's result is used without a
        // null check.
        view.findViewById<View>(R.id.help_button).setOnClickListener(FragmentActionClickListener(this, 2))
        return view
    }

    override fun bindExtraInfo() {
        // While there is no item, nothing is bound and the views keep their layout state.
        val rbt = item ?: return

        val authorsView = rootView.findViewById<TextView>(R.id.tv_detail_item_authors)
        val authors = rbt.authors
        // A null or empty author list hides the line rather than showing empty text; two authors A
        // and B give "A, B", each name a link.
        if (authors.isNullOrEmpty()) {
            authorsView.visibility = View.GONE
        } else {
            authorsView.text = SpannableStringUtil.buildLinkedText(requireContext(), authors, AuthorClickListener(this), ", ")
            // Without a link-aware movement method, taps would not reach the clickable spans.
            authorsView.movementMethod = ItemLinkTouchMovementMethod.instance
            authorsView.visibility = View.VISIBLE
        }

        val sampleButton = rootView.findViewById<View>(R.id.sample_button)
        val sampleUrl = rbt.sampleUrl
        if (sampleUrl.isNullOrEmpty()) {
            sampleButton.visibility = View.GONE
        } else {
            // The listener receives this tone's sample URL; a tone without one keeps the button
            // hidden.
            sampleButton.setOnClickListener(SamplePlayToggleListener(this, sampleUrl))
            sampleButton.visibility = View.VISIBLE
        }
    }

    override fun onCategoryClick(category: CategoryStub) {
        val intent = Intent(context, RbtCollectionActivity::class.java)
        RbtCollectionActivity.putCollectionExtra(intent, 0, category)
        startActivity(intent)
    }

    /**
     * A purchased tone gets the purchased-RBT options menu of the detail screen.
     */
    override fun onItemPurchased(item: Rbt) {
        // activity is null once the fragment is detached; in that case nothing happens.
        activity?.invalidateOptionsMenu()
    }
}
