/*
 * Injects the hidden library activity once its context becomes available. The first callback sets
 * injected and has the activity's generated component inject it, and later callbacks find the flag
 * set and do nothing.
 */
package cz.o2.active.clean.presentation.library;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MyHiddenLibraryActivity$1 implements OnContextAvailableListener {
  public final Hilt_MyHiddenLibraryActivity activity;

  public Hilt_MyHiddenLibraryActivity$1(final Hilt_MyHiddenLibraryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    Hilt_MyHiddenLibraryActivity activity = this.activity;
    // The flag is set before injecting, so a repeated context callback cannot inject a second
    // time.
    if (!activity.injected) {
      activity.injected = true;
      ((MyHiddenLibraryActivity_GeneratedInjector) activity.generatedComponent()).injectMyHiddenLibraryActivity((MyHiddenLibraryActivity) activity);
    }
  }
}
