/*
 * Handles clicks in the same way as ActionClickListener but with two arguments per Type. It covers
 * category detail, audiobook series, magazine mutation download, gift purchase and banner poster
 * actions. onClick casts parent, argument1 and argument2 to the classes its branch expects, then
 * starts an activity, calls back into a dialog or changes button state. A mismatch surfaces as a
 * ClassCastException only on click.
 */
package cz.o2.active.adapters.listing

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import cz.o2.active.activities.listing.AbstractCollectionActivity
import cz.o2.active.activities.listing.AudiobookCollectionActivity
import cz.o2.active.activities.listing.RbtCollectionActivity
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.activities.CategoryIntentFactory
import cz.o2.active.clean.audiobook.presentation.detail.info.AudiobookDetailInfoFragment
import cz.o2.active.clean.magazine.presentation.MutationsDialogFragment
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Series
import cz.o2.active.fragments.dialogs.BuyAsGiftDialogFragment
import cz.o2.domobilu.fragments.home.HomeForeignFragment
import cz.o2.domobilu.fragments.home.model.ForeignModeCategory
import dagger.hilt.android.internal.managers.ViewComponentManager
import timber.log.Timber

class ListingClickListener : View.OnClickListener {

    /**
     * Fixed at construction; decides which branch runs and how the three stored objects are read.
     */
    private val clickType: Type
    var parent: Any? = null
        private set(value) {
            field = value
        }
    /**
     * Stored as Any and cast per branch; the Type entries list what each branch expects.
     */
    private var argument1: Any? = null
    private var argument2: Any? = null

    enum class Type {
        /**
         * Open category detail
         * Parent view holder
         * Argument1 view
         * Argument2 category intent factory
         */
        CategoryDetail,

        /**
         * Showing all series audiobooks
         * Parent button.
         * Argument1 series.
         * Argument2 fragment.
         */
        AllSeries,

        /**
         * Magazine mutation download
         * Parent mutation id
         * Argument1 mutations dialog
         * Argument2 magazine
         */
        SupplementDownload,

        /**
         * Buy as gift click
         * Parent Button
         * Argument1 Fragment
         * Argument2 AlertDialog
         */
        BuyAsGift,

        /**
         * Banner poster click
         * Parent fragment
         * Argument1 category
         * Argument2 context
         */
        BannerPoster
    }

    constructor(parent: Any?, clickType: Type, argument1: Any?, argument2: Any?) {
        this.parent = parent
        this.clickType = clickType
        this.argument1 = argument1
        this.argument2 = argument2
    }

    override fun onClick(view: View) {
        when (clickType) {
            Type.CategoryDetail -> {
                // The collection intent is built from the holder's category and started from the
                // context of the view passed as argument1, not from the clicked view.
                val holder = parent as CategoryApiAdapter.RegularItemViewHolder
                (argument1 as View).context.startActivity(
                    (argument2 as CategoryIntentFactory).createCollectionIntent(holder.category)
                )
            }
            Type.AllSeries -> {
                // The button only supplies the context for the intent; the fragment in argument2
                // starts it.
                val context = (parent as Button).context
                val series = argument1 as Series
                val intent = Intent(context, AudiobookCollectionActivity::class.java)
                AbstractCollectionActivity.putCollectionExtra(intent, 2, series)
                (argument2 as AudiobookDetailInfoFragment).startActivity(intent)
            }
            Type.SupplementDownload -> {
                // Parent may be null. The id sent falls back from parent to
                // magazine.mutationIdToDownload to magazine.id, so a null parent with a null
                // download id sends the magazine's own id.
                val mutationId = parent as String?
                Timber.i("Downloading magazine mutation: %s", mutationId)
                val dialog = argument1 as MutationsDialogFragment
                dialog.downloadCallback?.let { callback ->
                    val magazine = argument2 as Magazine
                    callback.onMutationSelected(
                        magazine,
                        mutationId ?: magazine.mutationIdToDownload ?: magazine.id
                    )
                }

                // The dialog is dismissed whether or not a download callback is set.
                dialog.dismiss()
            }
            // Hides the button passed as parent, then lets the gift dialog fragment set up the
            // alert dialog's buttons.
            Type.BuyAsGift -> {
                (parent as Button).visibility = View.GONE
                (argument1 as BuyAsGiftDialogFragment).setupButtons(argument2 as AlertDialog)
            }
            Type.BannerPoster -> {
                val category = (argument1 as ForeignModeCategory)
                // argument2 must be the Hilt fragment context wrapper; any other context fails
                // this cast.
                val context = argument2 as ViewComponentManager.FragmentContextWrapper
                val openRBTCategoryIntent =
                    if (category.featuredOrder == 1) {
                        Intent(context, RbtSectionActivity::class.java)
                    } else {
                        Intent(context, RbtCollectionActivity::class.java).also {
                            AbstractCollectionActivity.putCollectionExtra(it, 0, category.stub)
                        }
                    }
                (parent as HomeForeignFragment).startActivity(openRBTCategoryIntent)
            }
        }
    }

}
