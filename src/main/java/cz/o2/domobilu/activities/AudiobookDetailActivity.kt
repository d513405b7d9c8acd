/*
 * Audiobook detail screen: a Hilt-injected activity that hands an AudiobookDetailContainerFragment
 * to its base class as the item provider and reports a lowercase screen name taken from the
 * audiobook type's analytics code. After the base onCreate it starts observing the review
 * repository's LiveData for as long as the activity lives. Callers launch it through the companion
 * builders, which put the item id and four optional extras into the intent.
 */
package cz.o2.domobilu.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.o2.active.clean.audiobook.presentation.detail.AudiobookDetailContainerFragment
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.fragments.ItemProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AudiobookDetailActivity : Hilt_AudiobookDetailActivity<Audiobook>() {

    /**
     * Filled in by Hilt during super.onCreate, so onCreate reads it only after that call has
     * returned.
     */
    @Inject
    lateinit var reviewRepository: DeprecatedReviewRepository

    // region Extension methods

    override fun getScreenName(): String = ItemType.AUDIOBOOK.analyticsCode!!.lowercase()

    override fun createItemProvider(): ItemProvider<Audiobook> = AudiobookDetailContainerFragment()

    // endregion

    // region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this activity as lifecycle owner lets LiveData detach the observer on
        // destroy.
        reviewRepository.getReviewLiveData().observe(this, ReviewedObserver(this))
    }

    // endregion

    // region Static methods

    companion object {

        /**
         * Create intent
         */
        @JvmStatic
        fun createIntent(context: Context, itemId: String): Intent {
            // All four optional extras are passed as null, so the started activity sees null for
            // each of them.
            return createIntentWithExtras(context, itemId, null, null, null, null)
        }

        /**
         * Create intent with extras
         */
        @JvmStatic
        fun createIntentWithExtras(context: Context, itemId: String, campaignId: String?, screenModificationsJson: String?,
                                   origin: String?, action: String?): Intent {
            val intent = Intent(context, AudiobookDetailActivity::class.java)
            // These extra keys are the same literals that BookDetailActivity's builder writes.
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
