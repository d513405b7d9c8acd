/*
 * A Hilt-injected magazine attachment screen whose detail fragment is a new
 * MagazineAttachmentFragment. It builds its item provider by calling createDetailFragment, so any
 * detail fragment it returns must also serve as an ItemProvider.
 */
package cz.o2.domobilu.activities

import cz.o2.active.clean.magazine.presentation.MagazineAttachmentFragment
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.fragments.DetailFragment
import cz.o2.domobilu.fragments.ItemProvider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MagazineAttachmentDetailActivity : Hilt_MagazineAttachmentDetailActivity() {
  override fun createItemProvider(): ItemProvider<Magazine> = createDetailFragment()

  override fun createDetailFragment(): DetailFragment<Magazine> = MagazineAttachmentFragment()

  companion object
}
