/*
 * Context listener that Hilt_FeedbackActivity registers in its constructor; when a context becomes
 * available, it injects the activity through the activity's own component.
 */
package cz.o2.active.clean.presentation.feedback;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_FeedbackActivity$1 implements OnContextAvailableListener {
  public final Hilt_FeedbackActivity activity;

  public Hilt_FeedbackActivity$1(Hilt_FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context componentActivity) {
    // Injects the activity once, the first time a context becomes available
    if (!activity.injected) {
      // The flag is set before inject runs, so a repeated callback, even one arriving during
      // inject, skips injection.
      activity.injected = true;
      ((FeedbackActivity_GeneratedInjector) activity.generatedComponent()).inject((FeedbackActivity) activity);
    }
  }
}
