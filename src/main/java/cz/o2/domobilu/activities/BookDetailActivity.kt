/*
 * Book detail screen: a Hilt-injected activity that supplies a BookDetailFragment to its base
 * class as the item provider and names its screen after the book type's lowercase analytics code.
 * It observes review LiveData from onCreate for the activity's lifetime. Its companion builds
 * launch intents and has a static entry point that runs the inherited back-press handling, which
 * BackPressedAnimatorListener calls when an animation ends.
 */
package cz.o2.domobilu.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.o2.active.clean.ebook.presentation.BookDetailFragment
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.fragments.ItemProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BookDetailActivity : Hilt_BookDetailActivity<Book>() {

    /**
     * Injected by Hilt during super.onCreate and read only after that call.
     */
    @Inject
    lateinit var reviewRepository: DeprecatedReviewRepository

    // region Extension methods

    override fun getScreenName(): String = ItemType.BOOK.analyticsCode!!.lowercase()

    override fun createItemProvider(): ItemProvider<Book> = BookDetailFragment()

    // endregion

    // region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered once and is bound to this activity's lifecycle, so LiveData
        // removes it when the activity is destroyed.
        reviewRepository.getReviewLiveData().observe(this, ReviewedObserver(this))
    }

    // endregion

    // region Internal API

    private fun superOnBackPressed() {
        // Gives the companion access to the inherited back handling, since a static function
        // cannot call super itself.
        super.onBackPressed()
    }

    // endregion

    // region Static methods

    companion object {

        @JvmStatic
        fun invokeSuperOnBackPressed(activity: BookDetailActivity?) {
            activity!!.superOnBackPressed()
        }

        /**
         * Create intent
         */
        fun createIntent(context: Context, itemId: String): Intent {
            // All four optional extras are passed as null, so the started activity sees null for
            // each.
            return createIntentWithExtras(context, itemId, null, null, null, null)
        }

        /**
         * Create intent with extras
         */
        fun createIntentWithExtras(context: Context, itemId: String, campaignId: String?, screenModificationsJson: String?,
                                   origin: String?, action: String?): Intent {
            val intent = Intent(context, BookDetailActivity::class.java)
            // These keys match the ones AudiobookDetailActivity writes, so both detail screens
            // receive the same extras.
            intent.putExtra("itemId", itemId)
            intent.putExtra("campaignId", campaignId)
            intent.putExtra("screenModificationsJson", screenModificationsJson)
            intent.putExtra("origin", origin)
            intent.putExtra("action", action)
            return intent
        }
    }

    // endregion
}
