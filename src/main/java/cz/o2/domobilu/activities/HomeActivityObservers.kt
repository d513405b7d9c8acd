/*
 * Collects two flows in the given scope so HomeActivity's UI follows app state. One coroutine
 * turns foreign mode off once the repository reports it disabled. The other adds a determinate
 * progress dialog on the first migration progress state, updates it on later ones and dismisses it
 * when migration is idle.
 */
package cz.o2.domobilu.activities

import androidx.fragment.app.DialogFragment
import cz.o2.active.clean.migration.domain.model.AudiobookDataMigrationState
import cz.o2.active.fragments.dialogs.DeterminateProgressDialogFragment
import cz.o2.domobilu.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HomeActivityObservers(
  private val activity: HomeActivity,
) {
  fun observe(lifecycleScope: CoroutineScope) {
    with(lifecycleScope) {
      launch {
        // Checked once at launch, so if foreign mode is already off the repository is never
        // collected.
        if (activity.foreignModeEnabled) {
          // Only a false state arriving while the flag is still true passes, so repeated false
          // emissions after the first do nothing.
          activity.foreignModeRepository.getForeignModeState()
            .filter { state ->
              !state && activity.foreignModeEnabled
            }
            .collect {
              activity.foreignModeEnabled = false
              activity.invalidateOptionsMenu()
              activity.updateForeignModeUi(false)
            }
        }
      }

      launch {
        // Local to this coroutine, this flag makes later InProgress states update the existing
        // dialog instead of adding another.
        var progressShown = false
        activity.audiobookDataMigrationManager.state.collect { state ->
          when (state) {
            // A missing dialog is tolerated, and allowing state loss lets the dismissal run after
            // the activity has saved its state.
            AudiobookDataMigrationState.Idle -> {
              (activity.supportFragmentManager.findFragmentByTag(
                  "migration_progress_dialog"
                ) as DialogFragment?)
                ?.dismissAllowingStateLoss()
              progressShown = false
            }
            is AudiobookDataMigrationState.InProgress -> {
              if (progressShown) {
                val dialog = activity.supportFragmentManager.findFragmentByTag(
                    "migration_progress_dialog"
                  ) as DialogFragment?
                if (dialog is DeterminateProgressDialogFragment) {
                  // Progress is rounded to the nearest whole number and animated, so 42.6 becomes
                  // 43.
                  dialog.circularProgressIndicator
                    .setProgress(state.progress.roundToInt(), true)
                }
              } else {
                // The first InProgress state only adds the dialog, and its progress value is not
                // applied to the indicator.
                progressShown = true
                val message = activity.getString(R.string.audiobook_data_migration_message)
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(
                  DeterminateProgressDialogFragment.newInstance(message),
                  "migration_progress_dialog"
                )
                transaction.commitAllowingStateLoss()
              }
            }
          }
        }
      }
    }
  }
}
