/*
 * Context listener that Hilt_HelpActivity registers in its constructor; when a context becomes
 * available, it injects the activity through the activity's own component.
 */
package cz.o2.active.clean.presentation.help;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HelpActivity$1 implements OnContextAvailableListener {
  public final Hilt_HelpActivity activity;

  public Hilt_HelpActivity$1(Hilt_HelpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // Injects the activity once, the first time a context becomes available
    if (!activity.injected) {
      // Setting the flag before inject means a repeated callback, even one during inject, skips
      // injection.
      activity.injected = true;
      ((HelpActivity_GeneratedInjector) activity.generatedComponent()).inject((HelpActivity) activity);
    }
  }
}
