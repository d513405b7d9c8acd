/*
 * When an animation ends, an animator listener launches a coroutine on the activity's lifecycle
 * scope that runs the activity's default back-press handling through MagazineBaseDetailActivity's
 * companion.
 */
package cz.o2.domobilu.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MagazineBackPressedListener(
  private val activity: MagazineBaseDetailActivity,
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    activity.lifecycleScope.launch {
      MagazineBaseDetailActivity.callSuperOnBackPressed(activity)
    }
  }
}
