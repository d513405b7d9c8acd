/*
 * Injects the sub-library activity the first time its context is available. The activity's
 * injected flag is checked and set before the generated component injects, so later callbacks are
 * ignored.
 */
package cz.o2.active.clean.presentation.library;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MySubLibraryActivity$1 implements OnContextAvailableListener {
  public final Hilt_MySubLibraryActivity activity;

  public Hilt_MySubLibraryActivity$1(final Hilt_MySubLibraryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    Hilt_MySubLibraryActivity activity = this.activity;
    // The flag is set before injecting so that a second context callback finds it and cannot
    // inject twice.
    if (!activity.injected) {
      activity.injected = true;
      ((MySubLibraryActivity_GeneratedInjector) activity.generatedComponent()).injectMySubLibraryActivity((MySubLibraryActivity) activity);
    }
  }
}
