/*
 * Runs the one-time Hilt injection of the hidden sub-library activity when its context is ready.
 * The first call sets the flag and injects through the generated component, and any later call
 * sees the flag and returns.
 */
package cz.o2.active.clean.presentation.library;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyHiddenSubLibraryActivity$1 implements OnContextAvailableListener {
  public final Hilt_MyHiddenSubLibraryActivity activity;

  public Hilt_MyHiddenSubLibraryActivity$1(final Hilt_MyHiddenSubLibraryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    Hilt_MyHiddenSubLibraryActivity activity = this.activity;
    // Setting injected before the inject call guards against injecting again if the listener fires
    // twice.
    if (!activity.injected) {
      activity.injected = true;
      ((MyHiddenSubLibraryActivity_GeneratedInjector) activity.generatedComponent()).injectMyHiddenSubLibraryActivity((MyHiddenSubLibraryActivity) activity);
    }
  }
}
