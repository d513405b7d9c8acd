/*
 * Listener that the Hilt_TvHomeActivity constructor registers; once the activity's context is
 * available, it casts the activity's component to TvHomeActivity_GeneratedInjector and injects the
 * activity.
 */
package cz.o2.active.clean.tv.presentation.home;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_TvHomeActivity$1 implements OnContextAvailableListener {
  public final Hilt_TvHomeActivity hiltActivity;

  public Hilt_TvHomeActivity$1(Hilt_TvHomeActivity hiltActivity) {
    this.hiltActivity = hiltActivity;
  }

  @Override
  public final void onContextAvailable(Context activity) {
    Hilt_TvHomeActivity hiltActivity = this.hiltActivity;
    // The flag is kept on the activity itself, so a repeated callback does not inject a second
    // time.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ((TvHomeActivity_GeneratedInjector) hiltActivity.generatedComponent()).inject((TvHomeActivity) hiltActivity);
    }
  }
}
