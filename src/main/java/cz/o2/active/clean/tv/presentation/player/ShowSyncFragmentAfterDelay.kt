/*
 * Waits 300 ms, then swaps TvSyncFragment into the fragment container and opens the drawer once
 * that transaction commits.
 */
package cz.o2.active.clean.tv.presentation.player

import cz.o2.active.clean.tv.presentation.sync.TvSyncFragment
import cz.o2.domobilu.R
import kotlinx.coroutines.delay

internal suspend fun TvAudiobookPlayerActivity
    .showSyncFragmentAfterDelay() {
  // If the calling coroutine is cancelled during this wait, the fragment transaction is never
  // made.
  delay(300)

  supportFragmentManager.beginTransaction()
      .replace(
          R.id.fragment_container,
          TvSyncFragment::class.java,
          null
      )
      .runOnCommit { binding.drawerLayout.open() }
      .commitAllowingStateLoss()
}
