/*
 * A shared base for magazine detail screens that reports the magazine item type's analytics code,
 * lowercased, as the screen name. It builds its item provider from createDetailFragment, which
 * subclasses may override.
 */
package cz.o2.domobilu.activities

import cz.o2.active.clean.magazine.presentation.MagazineDetailFragment
import cz.o2.active.entities.ItemType
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.fragments.DetailFragment
import cz.o2.domobilu.fragments.ItemProvider
import java.util.Locale

abstract class MagazineBaseDetailActivity : DetailActivity<Magazine>() {
  private fun superOnBackPressed() {
    super.onBackPressed()
  }

  /**
   * The !! throws if the analytics code is null, and Locale.ROOT keeps lowercasing independent of
   * the device language.
   */
  override fun getScreenName(): String = ItemType.MAGAZINE.analyticsCode!!.lowercase(Locale.ROOT)

  override fun createItemProvider(): ItemProvider<Magazine> = createDetailFragment()

  open fun createDetailFragment(): DetailFragment<Magazine> = MagazineDetailFragment()

  companion object {
    // This lets outside code reach the private bridge to super.onBackPressed, so DetailActivity's
    // handling runs and overrides further down the hierarchy are bypassed.
    fun callSuperOnBackPressed(activity: MagazineBaseDetailActivity) {
      activity.superOnBackPressed()
    }
  }
}
