/*
 * A magazine detail screen that, once created, observes review LiveData from the injected
 * repository for as long as the activity lives. It builds its item provider from a new
 * MagazineDetailFragment. Its companion builds launch intents that carry the item ID and the
 * optional campaign, screen-modification JSON, origin and action extras.
 */
package cz.o2.domobilu.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.o2.active.clean.magazine.presentation.MagazineDetailFragment
import cz.o2.active.clean.review.domain.DeprecatedReviewRepository
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.fragments.DetailFragment
import cz.o2.domobilu.fragments.ItemProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MagazineDetailActivity : Hilt_MagazineDetailActivity() {
  /**
   * Hilt fills this field during super.onCreate, so reading it before that call would throw.
   */
  @Inject
  lateinit var reviewRepository: DeprecatedReviewRepository

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The observer is registered once, bound to this activity's lifecycle and removed when it is
    // destroyed.
    reviewRepository.getReviewLiveData().observe(this, ReviewedObserver(this))
  }

  override fun createItemProvider(): ItemProvider<Magazine> = createDetailFragment()

  override fun createDetailFragment(): DetailFragment<Magazine> = MagazineDetailFragment()

  companion object {

    // Null is passed for every optional extra, and each key is still stored, holding a null value.
    fun createIntent(context: Context, itemId: String) =
      createIntentWithExtras(context, itemId, null, null, null, null)

    fun createIntentWithExtras(
      context: Context,
      itemId: String,
      campaignId: String?,
      screenModificationsJson: String?,
      origin: String?,
      action: String?
    ): Intent =
      Intent(context, MagazineDetailActivity::class.java)
        .putExtra("itemId", itemId)
        .putExtra("campaignId", campaignId)
        .putExtra("screenModificationsJson", screenModificationsJson)
        .putExtra("origin", origin)
        .putExtra("action", action)
  }
}
