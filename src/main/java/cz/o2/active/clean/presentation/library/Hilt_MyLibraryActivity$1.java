/*
 * Injects the library activity on its first context-available callback. The injected flag is set
 * before the generated component injects, so a later callback does nothing.
 */
package cz.o2.active.clean.presentation.library;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyLibraryActivity$1 implements OnContextAvailableListener {
  public final Hilt_MyLibraryActivity activity;

  public Hilt_MyLibraryActivity$1(final Hilt_MyLibraryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    Hilt_MyLibraryActivity activity = this.activity;
    // Checking and setting the flag first makes injection happen at most once per activity
    // instance.
    if (!activity.injected) {
      activity.injected = true;
      ((MyLibraryActivity_GeneratedInjector) activity.generatedComponent()).injectMyLibraryActivity((MyLibraryActivity) activity);
    }
  }
}
